/*
 * OkHttp interceptor that rebuilds each outgoing request with extra headers before passing it down
 * the chain.
 */
package com.syvanex.environment.retrofit;

import android.text.TextUtils;

import com.syvanex.environment.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the login token, when there is one, and the device id with every request.
 */
public class HeaderNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        App app = App.get();
        // When App.get() gives null the request goes out unchanged; header() replaces any value
        // already set under the same name instead of adding a second one.
        if (app != null) {
            String token = app.getToken();
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", "Bearer " + token);
            }
            builder.header("deviceId", app.getAndroidId());
        }
        return chain.proceed(builder.build());
    }
}
