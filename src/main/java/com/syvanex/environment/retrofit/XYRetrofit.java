/*
 * Builds one Retrofit instance over an OkHttp client with logging and a header interceptor, and
 * hands out API services from it. create() looks for a static BASE_URL field on the service
 * interface and falls back to API_SERVER. It then writes that URL into Retrofit's private baseUrl
 * field by reflection before creating the service. Because every service shares one Retrofit
 * object, each create() call overwrites the base URL that object holds.
 */
package com.syvanex.environment.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.valvorio.netlibrary.net.retrofit.adapter.factory.DefaultCallAdapterFactory;
import com.valvorio.netlibrary.net.retrofit.converter.factory.ChunkedConverterFactory;
import com.valvorio.netlibrary.net.retrofit.converter.factory.DefaultConverterFactory;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class XYRetrofit {
    /**
     * A holder class, so the XYRetrofit instance is only built the first time getInstance() runs.
     */
    private static class RetrofitCreator {
        private static XYRetrofit retrofit = new XYRetrofit();
    }

    /**
     * All three timeouts are in seconds when passed to OkHttp below.
     */
    public static final int READ_TIME_OUT = 30;
    public static final int WRITE_TIME_OUT = 30;
    public static final int CONNECT_TIME_OUT = 30;
    /**
     * The system property api.server points the app at another server, such as the backend
     * stand-in.
     */
   public  static final String API_SERVER=System.getProperty("api.server","https://eduapi.example");
    /**
     * Static fields are set up in the order they are declared, so API_SERVER already has its value
     * when this builder reads it.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(API_SERVER)
            .addConverterFactory(ChunkedConverterFactory.create())
            .addConverterFactory(DefaultConverterFactory.create())
            .addCallAdapterFactory(DefaultCallAdapterFactory.create())
            .client(okHttpClient())
            .build();

    public static XYRetrofit getInstance() {
        return XYRetrofit.RetrofitCreator.retrofit;
    }

    public <T> T create(Class<T> service) {
        String apiUrl=API_SERVER;
        try {
            // a service interface may declare its own BASE_URL
            Field field = service.getDeclaredField("BASE_URL");
            field.setAccessible(true);
            // The argument is ignored for a static field. A missing field, or one that is not a
            // String, throws and is caught, which leaves apiUrl as API_SERVER.
            apiUrl = (String) field.get(service);
        }catch (Exception e){

        }
        // A BASE_URL that is declared but null or "" also falls back to API_SERVER.
        if (TextUtils.isEmpty(apiUrl)){
            apiUrl=API_SERVER;
        }
        HttpUrl httpUrl = HttpUrl.parse(apiUrl);
        try {
            Field field = retrofit.getClass().getDeclaredField("baseUrl");
            field.setAccessible(true);
            field.set(retrofit, httpUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retrofit.create(service);
    }

    private static OkHttpClient okHttpClient() {
        OkHttpClient.Builder okHttpClient;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("Retrofit build", "okHttp:" + message);
            }
        });
        // BASIC logs only the request and response lines, not headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        okHttpClient = new OkHttpClient
                .Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(new HeaderNetworkInterceptor());
        return okHttpClient.build();
    }

}
