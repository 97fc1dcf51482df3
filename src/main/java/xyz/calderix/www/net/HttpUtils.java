/*
 * Holds the app's shared OkHttp setup and fixed server addresses, and builds Retrofit services
 * from them. The singleton's client builder carries timeouts, retries and an interceptor that
 * rewrites request bodies to include the day's API key. createApi and createOtherApi each build a
 * fresh client and Retrofit for the main or the file server, with scalar and Gson converters and
 * RxJava call adapters. serverUrl rewrites each base address so that one system property can point
 * requests at another server.
 */
package xyz.calderix.www.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.http.gson.GsonConverterFactory;
import app.http.scalars.ScalarsConverterFactory;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.TimeUtils2;

public class HttpUtils {

    private static final String TAG = "HttpUtils";

    private static final int RETRY_COUNT = 5;
    public static final String BASE_URL = "http://api-host.example/api1/";
    public static final String OTHER_BASE_URL = "http://files-host.example/";
    public static final String MEDIA_SITE_URL = "http://www.media-host.example/";
    /**
     * These page addresses are fixed from BASE_URL when the class loads and never pass through
     * serverUrl.
     */
    public static final String VIP_URL = BASE_URL + "html/vip/";
    public static final String INTEGRAL_URL = BASE_URL + "html/integral/";
    public static final String HELP_URL = BASE_URL + "html/help/";
    public static final String PUNCH_URL = BASE_URL + "html/punch/";
    public static final String DAILY_TASK_URL = BASE_URL + "html/dailytask/";
    public static final String SIGNIN_HELP_URL = BASE_URL + "html/signinhelp/";
    public static final String TASK_HELP_URL = BASE_URL + "html/taskhelp/";
    public static final String NEWS_SHARE_URL = "http://share-host.example/share/news.php?id=";
    public static final String CLASS_SHARE_URL = "http://share-host.example/share/class.php?id=";

    private static HttpUtils instance;
    /**
     * Overwritten by every buildRetrofit call, so it holds whichever Retrofit was built last.
     */
    private Retrofit retrofit;
    private OkHttpClient.Builder clientBuilder;

    private HttpUtils(Context context) {
        clientBuilder = new OkHttpClient.Builder();
        // 设置超时时长
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        // 设置拦截器
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                RequestBody body = request.body();
                // The key and its date are read on every request, so a key stored later applies
                // without rebuilding the client.
                String k = AppPreferences.getInstance().getString("apiKey", null);
                String date = AppPreferences.getInstance().getString("api_date", null);
                // 当天有效的 apiKey 以参数 k 附加到表单
                if (!TextUtils.isEmpty(k) && TextUtils.equals(date, TimeUtils2.getToday())) {
                    formBodyBuilder.add("k", k);
                }
                // Form bodies are rebuilt with k first and the original fields after it in their
                // order, then sent as a POST. Requests with no body or another body type pass
                // through unchanged.
                if (body instanceof FormBody) {
                    for (int i = 0; i < ((FormBody) body).size(); i++) {
                        formBodyBuilder.add(((FormBody) body).name(i), ((FormBody) body).value(i));
                    }
                    request = request.newBuilder().post(formBodyBuilder.build()).build();
                } else if (body instanceof MultipartBody) {
                    // Multipart bodies are rebuilt part by part as multipart/form-data, and no k
                    // field is added to them.
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    int size = ((MultipartBody) body).size();
                    List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
                    for (int i = 0; i < size; i++) {
                        builder.addPart(parts.get(i));
                    }
                    request = request.newBuilder().post(builder.build()).build();
                }
                return chain.proceed(request);
            }
        });
    }

    private Retrofit buildRetrofit(boolean isBase) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // 设置 OkHttpClient
        builder.client(clientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        if (isBase) {
            builder.baseUrl(serverUrl(BASE_URL));
        } else {
            builder.baseUrl(serverUrl(OTHER_BASE_URL));
        }
        retrofit = builder.build();
        return retrofit;
    }

    /**
     * 系统属性 calderix.server（如 "http://127.0.0.1:8080/"）设置时，以其 scheme、主机和端口替换 url 中的，
     * 使应用连到本机的替代服务器；未设置时 url 不变。
     */
    static String serverUrl(String url) {
        String server = System.getProperty("calderix.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host())
                .port(target.port()).build().toString();
    }

    public <T> T createApi(Class<T> tClass) {
        // Each call builds a new OkHttpClient and Retrofit from the shared builder, so services
        // share settings and the interceptor but not a client instance.
        return buildRetrofit(true).create(tClass);
    }

    public <T> T createOtherApi(Class<T> tClass) {
        return buildRetrofit(false).create(tClass);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Only the first call's
     * Context reaches the constructor.
     */
    public static synchronized HttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HttpUtils(context);
        }
        return instance;
    }
}
