/*
 * Wraps the RequestBody that another converter builds in a new body that forwards only its media
 * type and its bytes. Because contentLength is not overridden, RequestBody's default of -1
 * (unknown) applies, so OkHttp sends no Content-Length header.
 */
package com.valvorio.netlibrary.net.retrofit.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import retrofit2.Converter;

/**
 * Sends the delegate's body without a length, so it goes out chunked.
 */
public class ChunkedRequestConverter<T> implements Converter<T, RequestBody> {
    private final Converter<T, RequestBody> delegate;

    @SuppressWarnings("unchecked")
    public ChunkedRequestConverter(Converter<?, RequestBody> delegate) {
        // The parameter takes a wildcard so callers can pass any converter, but the cast is
        // unchecked; a converter for the wrong type fails only when convert runs.
        this.delegate = (Converter<T, RequestBody>) delegate;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        final RequestBody body = delegate.convert(value);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink);
            }
        };
    }
}
