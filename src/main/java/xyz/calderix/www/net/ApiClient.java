/*
 * Builds a Retrofit instance whose OkHttp client reports the download progress of every response
 * body to the given listener. It also retries connections and uses a 15-second connect timeout.
 */
package xyz.calderix.www.net;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiClient {

    private static final int TIMEOUT_SECONDS = 15;

    private Retrofit retrofit;

    public ApiClient(ProgressListener listener) {

        ProgressInterceptor interceptor = new ProgressInterceptor(listener);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .build();

        // The base address goes through HttpUtils.serverUrl, so a set calderix.server property
        // redirects this client as well.
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpUtils.serverUrl(HttpUtils.BASE_URL))
                .client(client)
                .build();

    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
