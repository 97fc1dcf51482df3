package xyz.calderix.www.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.a();
        Response response = chain.proceed(request);
        return response.i()
                .body(new ProgressResponseBody(response.h(), listener))
                .a();
    }
}
