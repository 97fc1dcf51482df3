/*
 * Sends asynchronous JSON requests to a fixed chat server and passes the result text to one
 * registered listener. A single lazily created instance holds one OkHttpClient and one
 * Request.Builder that every call reuses. That builder carries an Accept header, plus a token
 * header if a token was stored in the "chat_info" preferences when the instance was built. Callers
 * register a ResponseListener, then call httpRequest, which sends a POST for a non-empty body and
 * a GET otherwise.
 */
package cn.qualerel.chat.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpRequest {

    private OkHttpClient client;

    private Request.Builder builder;

    private MediaType JSON = MediaType.parse("application/json;charset=UTF-8");


    public static final String BASE_URL = "https://mimc.chat.xiaomi.net/";

    private static OkHttpRequest instance;

    private OkHttpRequest(Context context) {
        SharedPreferences sp = context.getSharedPreferences("chat_info", Context.MODE_PRIVATE);
        client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        builder = new Request.Builder();
        builder.addHeader("Accept", "application/json;charset=UTF-8");


        // The token is read only here, when the single instance is first built, so a token saved
        // later is not added by this instance.
        String token = sp.getString("token", null);

        if (!TextUtils.isEmpty(token)) {

            builder.addHeader("token", token);
        }
    }

    public static OkHttpRequest getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpRequest(context);
        }

        return instance;
    }

    public void httpRequest(String relativePath, String jsonStr) {
        // Only the URL and method change per call; the constructor's headers stay on the shared
        // builder. For example, relativePath "user/info" targets BASE_URL followed by "user/info".
        builder = builder.url(BASE_URL + relativePath);

        if (!TextUtils.isEmpty(jsonStr)) {
            builder.post(RequestBody.create(JSON, jsonStr));
        } else {
            builder.get();
        }

        Request request = builder.build();

        try {
            // enqueue returns at once, and OkHttp runs the callbacks on its own worker thread, so
            // listener code has to switch threads before touching views.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The listener field is read when the callback fires, so the result reaches
                    // whichever listener is set at that moment; with none set, it is dropped.
                    if (listener != null) {
                        listener.onFailure(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Non-2xx responses are reported through onFailure with their status code
                    // and message.
                    if (response.isSuccessful()) {

                        if (listener != null) {

                            listener.onSuccess(response.body().string());

                        }
                    } else if (listener != null) {
                        listener.onFailure(response.code() + " " + response.message());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ResponseListener listener;

    public void setOnResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    public interface ResponseListener {
        /**
         * 成功的结果回调
         *
         * @param response 回调内容
         */
        void onSuccess(String response);

        /**
         * 失败的回调
         *
         * @param ex 失败描述 可能会为空
         */
        void onFailure(String ex);


    }


}
