package xyz.calderix.www.net;

import b.n;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiClient {

    private static final int TIMEOUT_SECONDS = 15;

    private n retrofit;

    public ApiClient(ProgressListener listener) {

        ProgressInterceptor interceptor = new ProgressInterceptor(listener);

        OkHttpClient client = new OkHttpClient.Builder()
                .a(interceptor)
                .c(true)
                .a(15L, TimeUnit.SECONDS)
                .c();

        retrofit = new n.a_2()
                .a(HttpUtils.BASE_URL)
                .a(client)
                .a();

    }

    public n getRetrofit() {
        return retrofit;
    }
}
