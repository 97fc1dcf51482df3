/*
 * Turns any scalar into a text/plain UTF-8 body from its String.valueOf form, so 42 becomes "42",
 * true becomes "true" and a null value becomes "null". The one shared instance serves every scalar
 * type.
 */
package app.http.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class ScalarRequestBodyConverter<T> implements Converter {
    static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public Object convert(Object value) throws IOException {
        return toRequestBody((T) value);
    }

    private ScalarRequestBodyConverter() {
    }

    public RequestBody toRequestBody(T value) throws IOException {
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
