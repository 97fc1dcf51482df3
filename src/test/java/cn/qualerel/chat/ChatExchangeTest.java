/*
 * Runs a two-account chat round trip under Robolectric. A local HTTP server answers the token
 * requests, both accounts log in, and one account sends a text message and then an emoji message
 * to the other. The test then checks the stored messages, the receiver's chat list, the emoji
 * rendering and the relay address cache. Latches in Recorder and in the receive listener order the
 * steps, because login, delivery and acknowledgements arrive on other threads.
 */
package cn.qualerel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.qualerel.chat.bean.ChatMsg;
import cn.qualerel.chat.dao.ChatListInfo;
import cn.qualerel.chat.dao.ChatMessage;
import cn.qualerel.chat.listener.ReceiveChatListener;
import cn.qualerel.chat.util.DbUtils;
import cn.qualerel.chat.util.EmojiManager;
import cn.qualerel.chat.util.MoonUtil;
import cn.qualerel.chat.util.UserManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Two accounts log in through UserManager (token from a local server answering the token URL),
 * exchange a text and an emoji message, and the receiver's side is stored as the code sets out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatExchangeTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> tokenQueries = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startTokenServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // UserManager's fetcher reads {"code":200,"data":{"token":...}} from GET ...artvmc.php?i=ACCOUNT.
        server.createContext("/mimc/artvmc.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                tokenQueries.add(query);
                // The query is expected to be i=ACCOUNT; dropping its first two characters leaves
                // the account, so account x receives the token token-x.
                byte[] body = ("{\"code\":200,\"data\":{\"token\":\"token-" + query.substring(2) + "\"}}").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        // Points the code at this server through the calderix.server system property, set before
        // the test builds any UserManager.
        System.setProperty("calderix.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopTokenServer() {
        // Cleared so the property does not carry over into other tests in the same JVM.
        System.clearProperty("calderix.server");
        server.stop(0);
    }

    @Test
    public void twoAccountsExchangeTextAndEmoji() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder alice = new Recorder();
        Recorder bob = new Recorder();
        UserManager aliceManager = new UserManager(context);
        UserManager bobManager = new UserManager(context);
        aliceManager.setHandleMIMCMsgListener(alice);
        bobManager.setHandleMIMCMsgListener(bob);
        // The wait needs two receive notifications, so both messages must have been handled before
        // the checks.
        final CountDownLatch bobNotified = new CountDownLatch(2);
        bobManager.setOnReceiveChatListener(new ReceiveChatListener() {
            @Override
            public void onReceiveChatInfo() {
                bobNotified.countDown();
            }
        });

        // Login completes on other threads, so the online latches below wait for each account's
        // ONLINE status callback.
        aliceManager.loginUser("alice").login();
        bobManager.loginUser("bob").login();
        assertTrue(alice.online.await(10, TimeUnit.SECONDS));
        assertTrue(bob.online.await(10, TimeUnit.SECONDS));
        assertEquals(MIMCConstant.OnlineStatus.ONLINE, bobManager.getStatus());
        // Each account fetched its token from this server with its own query.
        assertTrue(tokenQueries.contains("i=alice"));
        assertTrue(tokenQueries.contains("i=bob"));

        // The last argument, 1, is the type that the test later reads back from the stored copy
        // and from the chat list.
        aliceManager.sendMsg("bob", "你好".getBytes(), 1);
        assertTrue(bob.firstReceived.await(10, TimeUnit.SECONDS));
        Thread.sleep(5); // the second message gets a later timestamp
        // Two emoji display texts from EmojiManager, at indexes 0 and 20, joined into one message.
        String emoji = EmojiManager.getDisplayText(0) + EmojiManager.getDisplayText(20);
        aliceManager.sendMsg("bob", emoji.getBytes(), 1);
        assertTrue(bobNotified.await(10, TimeUnit.SECONDS));
        // The server must acknowledge both sends with a packet id before the stored data is
        // checked.
        assertTrue(alice.acks.await(10, TimeUnit.SECONDS));

        // Bob's copies, newest first, from alice.
        DbUtils db = DbUtils.getInstance(context);
        List<ChatMessage> stored = db.selectChatMessageById("bob", "alice", 0);
        assertEquals(2, stored.size());
        // Index 0 is the emoji message, which the pause after the first receipt made the newer of
        // the two.
        assertEquals(emoji, new String(stored.get(0).getMsg()));
        assertEquals("你好", new String(stored.get(1).getMsg()));
        assertEquals("alice", stored.get(1).getSendFromAccount());
        assertEquals(1, stored.get(1).getMsgType());
        // The sender keeps its own copies too.
        assertEquals(2, db.selectChatMessageById("alice", "bob", 0).size());

        // Bob's chat list: one conversation with alice showing the last message. The code keeps no
        // unread number; each received batch notifies the ReceiveChatListener (the red point).
        List<ChatListInfo> chats = db.selectChatListById("bob");
        assertEquals(1, chats.size());
        assertEquals("alice", chats.get(0).getToAccount());
        assertEquals(emoji, chats.get(0).getLastMsg());
        assertEquals(1, chats.get(0).getMsgType());
        // The receiving Recorder got both messages in arrival order, so index 1 is the later one.
        assertEquals(2, bob.messages.size());
        assertEquals("alice", bob.messages.get(1).getFromAccount());

        // The emoji tags show as two images.
        TextView textView = new TextView(context);
        // Renders the message into the TextView, where each emoji text should become an ImageSpan.
        MoonUtil.identifyFaceExpression(context, textView, emoji, 0);
        Spanned shown = (Spanned) textView.getText();
        assertEquals(2, shown.getSpans(0, shown.length(), ImageSpan.class).length);

        // Login resolved the relay address onto the user and into its cache file.
        MIMCUser user = aliceManager.getUser();
        // The relay address may be filled in after login returns, so it is polled up to 100 times
        // at 50 ms, about five seconds in all.
        for (int i = 0; i < 100 && user.getRelayAddress() == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(user.getRelayAddress());
        Properties cache = new Properties();
        InputStream in = new FileInputStream(new File(user.getCachePath(), user.getCacheFileName()));
        cache.load(in);
        in.close();
        // The cache file is read as Java properties and must hold the same address under
        // mimcRelayAddress.
        assertEquals(user.getRelayAddress(), cache.getProperty("mimcRelayAddress"));
    }

    /**
     * Turns UserManager's callbacks into latches and a list that the test thread can wait on.
     */
    private static class Recorder implements UserManager.OnHandleMIMCMsgListener {
        final CountDownLatch online = new CountDownLatch(1);
        final CountDownLatch firstReceived = new CountDownLatch(1);
        /**
         * Two, one for each message the sender sends.
         */
        final CountDownLatch acks = new CountDownLatch(2);
        final List<ChatMsg> messages = Collections.synchronizedList(new ArrayList<ChatMsg>());

        @Override
        public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {
            if (status == MIMCConstant.OnlineStatus.ONLINE) {
                online.countDown();
            }
        }

        @Override
        public void onHandleMessage(ChatMsg message) {
            messages.add(message);
            firstReceived.countDown();
        }

        @Override
        public void onHandleServerAck(MIMCServerAck serverAck) {
            // Only acknowledgements that carry a packet id are counted.
            if (serverAck.getPacketId() != null) {
                acks.countDown();
            }
        }

        @Override
        public void onHandleSendMessageTimeout(MIMCMessage message) {
        }
    }
}
