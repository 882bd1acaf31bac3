/*
 * Retrofit converter factory that only claims request-body parameters annotated with both @Body
 * and @Chunked. It wraps whatever converter comes next in the chain in a ChunkedRequestConverter.
 * For any other parameter it returns null, which makes Retrofit move on to later factories.
 */
package com.valvorio.netlibrary.net.retrofit.converter.factory;

import com.valvorio.netlibrary.net.retrofit.annotation.Chunked;
import com.valvorio.netlibrary.net.retrofit.converter.ChunkedRequestConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Body;

public class ChunkedConverterFactory extends Converter.Factory {

    @SuppressWarnings("WeakerAccess") // Public API.
    public static ChunkedConverterFactory create() {
        return new ChunkedConverterFactory();
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        boolean isBody = false;
        boolean isChunked = false;
        // The flags are ORed over every annotation, so the order and any other annotations do not
        // matter.
        for (Annotation annotation : parameterAnnotations) {
            isBody |= annotation instanceof Body;
            isChunked |= annotation instanceof Chunked;
        }
        // 满足Body和Chunked
        if (isBody && isChunked) {
            // 获取下一个RequestBody转换器
            Converter<?, RequestBody> delegate =
                    retrofit.nextRequestBodyConverter(this, type, parameterAnnotations, methodAnnotations);
            // nextRequestBodyConverter skips this factory, so the delegate cannot be this factory
            // again and the lookup does not recurse.
            return new ChunkedRequestConverter<>(delegate);
        } else {
            return null;
        }
    }
}
