/*
 * Gives Retrofit one response converter for every return type, all built on the same Gson
 * instance. The factory keeps the default requestBodyConverter, which returns null, so request
 * bodies are left to other factories.
 */
package com.valvorio.netlibrary.net.retrofit.converter.factory;

import com.google.gson.Gson;
import com.valvorio.checkaccount.net.retrofit.GsonManager;
import com.valvorio.netlibrary.net.retrofit.converter.ApiResponseConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every answer through ApiResponseConverter.
 */
public class DefaultConverterFactory extends Converter.Factory {
    private final Gson gson;

    private DefaultConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static DefaultConverterFactory create() {
        // The constructor is private, so this is the only way to get a factory.
        return new DefaultConverterFactory(GsonManager.defaultGson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so any converter factory added after this one never sees a response
        // body.
        return new ApiResponseConverter<>(gson, type);
    }
}
