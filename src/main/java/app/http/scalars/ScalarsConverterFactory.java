/*
 * Supplies Retrofit converters for String and for the eight primitive types and their wrappers,
 * matching the declared Type by identity. Every such request type shares one text/plain converter.
 * Each response type gets its own parser from ScalarResponseBodyConverters. Any other type yields
 * null, which makes Retrofit ask the next registered factory. The shown GsonConverterFactory
 * accepts every type, so it must follow this factory to leave scalars here.
 */
package app.http.scalars;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 转化为基本数据类型
 */
public final class ScalarsConverterFactory extends Converter.Factory {
    /**
     * Create an instance to create scalar converters.
     */
    public static ScalarsConverterFactory create() {
        // Each call builds a new factory, but it keeps no state, so instances are interchangeable.
        return new ScalarsConverterFactory();
    }

    private ScalarsConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Matching uses ==, so only these exact Class objects qualify. A ParameterizedType, a
        // generic type variable or any other Type falls through to null.
        if (type == String.class
                || type == boolean.class
                || type == Boolean.class
                || type == byte.class
                || type == Byte.class
                || type == char.class
                || type == Character.class
                || type == double.class
                || type == Double.class
                || type == float.class
                || type == Float.class
                || type == int.class
                || type == Integer.class
                || type == long.class
                || type == Long.class
                || type == short.class
                || type == Short.class) {
            // One wildcard-typed singleton covers all seventeen listed types because it only needs
            // String.valueOf.
            return ScalarRequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Primitive and wrapper Class objects differ, so each branch tests both: a method
        // returning int and one returning Integer both receive IntegerResponseConverter.
        if (type == String.class) {
            return ScalarResponseBodyConverters.StringResponseConverter.INSTANCE;
        }
        if (type == Boolean.class || type == boolean.class) {
            return ScalarResponseBodyConverters.BooleanResponseConverter.INSTANCE;
        }
        if (type == Byte.class || type == byte.class) {
            return ScalarResponseBodyConverters.ByteResponseConverter.INSTANCE;
        }
        if (type == Character.class || type == char.class) {
            return ScalarResponseBodyConverters.CharacterResponseConverter.INSTANCE;
        }
        if (type == Double.class || type == double.class) {
            return ScalarResponseBodyConverters.DoubleResponseConverter.INSTANCE;
        }
        if (type == Float.class || type == float.class) {
            return ScalarResponseBodyConverters.FloatResponseConverter.INSTANCE;
        }
        if (type == Integer.class || type == int.class) {
            return ScalarResponseBodyConverters.IntegerResponseConverter.INSTANCE;
        }
        if (type == Long.class || type == long.class) {
            return ScalarResponseBodyConverters.LongResponseConverter.INSTANCE;
        }
        if (type == Short.class || type == short.class) {
            return ScalarResponseBodyConverters.ShortResponseConverter.INSTANCE;
        }
        return null;
    }
}
