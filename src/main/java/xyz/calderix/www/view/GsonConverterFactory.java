package xyz.calderix.www.view;

import android.support.annotation.Nullable;

import com.a.a.x;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Retrofit converter factory that uses a single Gson instance to turn request bodies into JSON and
 * response bodies back into objects.
 */
public class GsonConverterFactory extends b.e.a_2 {

    public static GsonConverterFactory create() {
        return create(new com.a.a.f());
    }

    public static GsonConverterFactory create(com.a.a.f gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    private final com.a.a.f gson;

    private GsonConverterFactory(com.a.a.f gson) {
        this.gson = gson;
    }

    @Override @Nullable public b.e<?, RequestBody> a(Type type,
                                                                      Annotation[] annotations,
                                                                      Annotation[] methodAnnotations,
                                                                      b.n retrofit) {
        // The adapter for the requested type is looked up once, when the converter is built, so it
        // is not fetched again on every call.
        x<?> adapter = gson.a(com.a.a.c.a_2.b(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    @Nullable
    public b.e<ResponseBody, ?> a(Type type,
                                                       Annotation[] annotations,
                                                       b.n retrofit) {
        x<?> adapter = gson.a(com.a.a.c.a_2.b(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    final class GsonRequestBodyConverter<T> implements b.e<T, RequestBody> {
        private final x<T> adapter;
        private final com.a.a.f gson;
        /**
         * The content type and the writer charset are both UTF-8, so the header always matches the
         * bytes that are written.
         */
        private final MediaType mediaType = MediaType.b("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");

        GsonRequestBodyConverter(com.a.a.f gson, x<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody b(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
            com.a.a.d.d jsonWriter = gson.a(writer);
            adapter.a(jsonWriter, value);
            // The JSON writer must be closed before reading the buffer, because closing flushes
            // the output still held in the OutputStreamWriter.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        }
    }

    final class GsonResponseBodyConverter<T> implements b.e<ResponseBody, T> {
        private final com.a.a.f gson;
        private final x<T> adapter;

        GsonResponseBodyConverter(com.a.a.f gson, x<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T b(ResponseBody value) throws IOException {
            com.a.a.d.a_2 reader = gson.a(value.f());
            // This lets the reader accept lenient JSON. The body is closed even when parsing
            // throws.
            reader.a(true);
            try {
                return adapter.b(reader);
            } finally {
                value.close();
            }
        }
    }
}
