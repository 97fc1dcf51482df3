/*
 * Before each test, starts a local HttpServer on a free port, points the calderix.server property
 * at it, stores today's key in AppPreferences, and then calls MemberService through HttpUtils. The
 * handler records the last request path and decoded form in fields that the tests read afterwards.
 * It picks its answer by uid: "0" gets an error body, and any other id gets content. Teardown
 * clears the property and stops the server, so each test binds its own.
 */
package xyz.calderix.www.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import xyz.calderix.www.bean.OtherBindStatus;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.TimeUtils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * A request made through HttpUtils reaches the server named by the calderix.server property, with
 * the day's key k joined to its form fields; HttpResultFunc turns an error field into ApiException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HttpUtilsTest {

    private HttpServer server;
    /**
     * Written on the server's thread and read by the test after its blocking call has returned.
     */
    private String lastPath;
    private Map<String, String> lastForm;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastPath = exchange.getRequestURI().toString();
                // The whole body is read and parsed even when it is empty, in which case the map
                // is empty.
                lastForm = parseForm(readAll(exchange.getRequestBody()));
                // Only uid "0" gets the error body, and only the ApiException test sends it.
                String json = "0".equals(lastForm.get("uid"))
                        ? "{\"error\":\"no such user\"}"
                        : "{\"content\":{\"qq\":\"1\",\"wechat\":\"0\"}}";
                byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                // The length is the count of UTF-8 bytes, not the string's char count; the
                // Chinese-free body here makes them equal, but the byte count is what the header
                // needs.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // The real port is read back from the server, because port 0 was requested.
        System.setProperty("calderix.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        AppPreferences.initialize(RuntimeEnvironment.getApplication());
        // The key is stored together with today's date, and the tests expect this key to be sent
        // as k.
        AppPreferences.getInstance().setString("apiKey", "key-of-today");
        AppPreferences.getInstance().setString("api_date", TimeUtils2.getToday());
    }

    @After
    public void tearDown() {
        // Cleared so that a later test does not reach this stopped server.
        System.clearProperty("calderix.server");
        server.stop(0);
    }

    @Test
    public void formRequestCarriesTodaysKeyAndContentIsUnwrapped() {
        MemberService service = HttpUtils.getInstance(RuntimeEnvironment.getApplication())
                .createApi(MemberService.class);

        // toBlocking().first() waits for the single answer, so lastPath and lastForm are set by
        // the time it returns.
        HttpResult<OtherBindStatus> result = service.getOtherBindStatus("42").toBlocking().first();

        // The call posts to member.php with a=gbo in the query and the uid in the form body.
        assertEquals("/api1/member/member.php?a=gbo", lastPath);
        assertEquals("key-of-today", lastForm.get("k"));
        assertEquals("42", lastForm.get("uid"));
        assertNull(result.getError());
        // HttpResultFunc is applied by hand here, unwrapping content into the bean.
        OtherBindStatus status = new HttpResultFunc<OtherBindStatus>().call(result);
        assertEquals("1", status.getQq());
        assertEquals("0", status.getWechat());
    }

    @Test
    public void errorFieldBecomesApiException() {
        MemberService service = HttpUtils.getInstance(RuntimeEnvironment.getApplication())
                .createApi(MemberService.class);

        try {
            // Here the func runs inside map, so its ApiException is thrown to the caller from
            // first().
            service.getOtherBindStatus("0").map(new HttpResultFunc<OtherBindStatus>())
                    .toBlocking().first();
            fail("expected ApiException");
        } catch (ApiException e) {
            assertEquals("no such user", e.getMessageOrEmpty());
        }
        // The key is sent even on a request the server rejects.
        assertEquals("key-of-today", lastForm.get("k"));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int n;
        // read returns -1 at the end of the stream, and only the n bytes read are copied each
        // time.
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs without '=' and pairs with an empty name, such as the single
            // empty string that splitting an empty body leaves. For example, "k=a%20b&uid=42"
            // gives k → "a b" and uid → "42".
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
