package xyz.calderix.www.net;

import android.content.Context;
import android.text.TextUtils;

import b.n;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import xyz.calderix.www.utils.AppPreferences;
import xyz.calderix.www.utils.TimeUtils2;

public class HttpUtils {

    private static final String TAG = "HttpUtils";

    private static final int RETRY_COUNT = 5;
    public static final String BASE_URL = "http://api-host.example/api1/";
    public static final String OTHER_BASE_URL = "http://files-host.example/";
    public static final String MEDIA_SITE_URL = "http://www.media-host.example/";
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
    private n retrofit;
    private OkHttpClient.Builder clientBuilder;

    private HttpUtils(Context context) {
        clientBuilder = new OkHttpClient.Builder();
        // 设置超时时长
        clientBuilder.a(5L, TimeUnit.SECONDS)
                .c(20L, TimeUnit.SECONDS);
        clientBuilder.c(true);
        // 设置拦截器
        clientBuilder.a(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.a();
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                RequestBody body = request.d();
                String k = AppPreferences.getInstance().getString("apiKey", null);
                String date = AppPreferences.getInstance().getString("api_date", null);
                // 当天有效的 apiKey 以参数 k 附加到表单
                if (!TextUtils.isEmpty(k) && TextUtils.equals(date, TimeUtils2.getCurrentDate())) {
                    formBodyBuilder.a("k", k);
                    request = request.f().a(formBodyBuilder.a()).d();
                }
                if (body instanceof FormBody) {
                    for (int i = 0; i < ((FormBody) body).c(); i++) {
                        formBodyBuilder.a(((FormBody) body).b(i), ((FormBody) body).d(i));
                    }
                    request = request.f().a(formBodyBuilder.a()).d();
                } else if (body instanceof MultipartBody) {
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.e);
                    int size = ((MultipartBody) body).e();
                    List<MultipartBody.Part> parts = ((MultipartBody) body).f();
                    for (int i = 0; i < size; i++) {
                        builder.addPart(parts.get(i));
                    }
                    request = request.f().a(builder.a()).d();
                }
                return chain.proceed(request);
            }
        });
    }

    private n buildRetrofit(boolean isBase) {
        n.a_2 builder = new n.a_2();
        // 设置 OkHttpClient
        builder.a(clientBuilder.c())
                .a(b.b.b.c.a())
                .a(b.a.a.i.a())
                .a(b.b.a.a_2.a());
        if (isBase) {
            builder.a(BASE_URL);
        } else {
            builder.a(OTHER_BASE_URL);
        }
        retrofit = builder.a();
        return retrofit;
    }

    public <T> T createApi(Class<T> tClass) {
        return buildRetrofit(true).a(tClass);
    }

    public <T> T createOtherApi(Class<T> tClass) {
        return buildRetrofit(false).a(tClass);
    }

    public static synchronized HttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HttpUtils(context);
        }
        return instance;
    }
}
