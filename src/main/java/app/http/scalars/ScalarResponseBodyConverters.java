/*
 * Groups one stateless singleton converter per scalar response type. Each converter reads the
 * entire body as a string and parses it with the wrapper's valueOf. ScalarsConverterFactory hands
 * out the instance matching the declared type. Retrofit's untyped convert casts its argument to
 * ResponseBody and delegates to fromResponseBody. Malformed numbers surface as
 * NumberFormatException, while a wrong-length Character body throws IOException.
 */
package app.http.scalars;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

final class ScalarResponseBodyConverters {
    private ScalarResponseBodyConverters() {
    }

    static final class StringResponseConverter implements Converter {
        static final StringResponseConverter INSTANCE = new StringResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public String fromResponseBody(ResponseBody value) throws IOException {
            // OkHttp's string() buffers the whole body, decodes it with the charset named in its
            // content type (UTF-8 if none), and closes it.
            return value.string();
        }
    }

    static final class BooleanResponseConverter implements Converter {
        static final BooleanResponseConverter INSTANCE = new BooleanResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public Boolean fromResponseBody(ResponseBody value) throws IOException {
            // Boolean.valueOf never throws: only "true" in any letter case gives true. Bodies such
            // as "1", "yes" or "true\n" give false.
            return Boolean.valueOf(value.string());
        }
    }

    static final class ByteResponseConverter implements Converter {
        static final ByteResponseConverter INSTANCE = new ByteResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public Byte fromResponseBody(ResponseBody value) throws IOException {
            // Accepts decimal -128 to 127; "128" or " 5" throw NumberFormatException.
            return Byte.valueOf(value.string());
        }
    }

    static final class CharacterResponseConverter implements Converter {
        static final CharacterResponseConverter INSTANCE = new CharacterResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public Character fromResponseBody(ResponseBody value) throws IOException {
            String body = value.string();
            // Length counts UTF-16 units, so "ab" (2) and an empty body (0) fail. An emoji outside
            // the Basic Multilingual Plane is two units and is also rejected.
            if (body.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "
                        + body.length());
            }
            return body.charAt(0);
        }
    }

    static final class DoubleResponseConverter implements Converter {
        static final DoubleResponseConverter INSTANCE = new DoubleResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public Double fromResponseBody(ResponseBody value) throws IOException {
            // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3", "NaN"
            // and "Infinity"; text like "abc" throws NumberFormatException.
            return Double.valueOf(value.string());
        }
    }

    static final class FloatResponseConverter implements Converter {
        static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public Float fromResponseBody(ResponseBody value) throws IOException {
            // Out-of-range text does not fail: "1e39" exceeds float range and becomes Infinity.
            return Float.valueOf(value.string());
        }
    }

    static final class IntegerResponseConverter implements Converter {
        static final IntegerResponseConverter INSTANCE = new IntegerResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public Integer fromResponseBody(ResponseBody value) throws IOException {
            // Integer.valueOf does not trim, so a body of "42\n" throws. "2147483648" is one past
            // int range and also throws NumberFormatException.
            return Integer.valueOf(value.string());
        }
    }

    static final class LongResponseConverter implements Converter {
        static final LongResponseConverter INSTANCE = new LongResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public Long fromResponseBody(ResponseBody value) throws IOException {
            // Values outside long range, such as "9223372036854775808", throw
            // NumberFormatException.
            return Long.valueOf(value.string());
        }
    }

    static final class ShortResponseConverter implements Converter {
        static final ShortResponseConverter INSTANCE = new ShortResponseConverter();

        @Override
        public Object convert(Object value) throws IOException {
            return fromResponseBody((ResponseBody) value);
        }

        public Short fromResponseBody(ResponseBody value) throws IOException {
            // Range is -32768 to 32767; "40000" throws NumberFormatException.
            return Short.valueOf(value.string());
        }
    }
}
