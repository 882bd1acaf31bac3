/*
 * Uploads one file with OkHttp to the common upload endpoint. The file name goes in a query
 * parameter and the raw bytes go in the body. The JSON envelope in the answer decides the outcome:
 * code 200 gives the URL in result, anything else is a failure. The result is passed back to the
 * listener on the main thread.
 */
package com.syvanex.environment.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvanex.environment.listener.OssUploadFileListener;
import com.syvanex.environment.retrofit.HeaderNetworkInterceptor;
import com.syvanex.environment.retrofit.XYRetrofit;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file to the server's file storage; the server answers with the URL it serves the file
 * at.
 */
public class UploadFileUtil {
    /**
     * One client shared by all uploads, with HeaderNetworkInterceptor added as a network
     * interceptor.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addNetworkInterceptor(new HeaderNetworkInterceptor())
            .build();
    /**
     * OkHttp calls back on its own threads; this handler moves the listener calls to the main
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends the file's bytes as the body; the listener hears the file's URL, or the failure, on
     * the main thread.
     */
    public static void upload(File file, OssUploadFileListener listener) {
        // The builder escapes the file name when it adds it as a query parameter.
        HttpUrl url = HttpUrl.parse(XYRetrofit.API_SERVER + "/prod-api/api/common/upload").newBuilder()
                .addQueryParameter("name", file.getName())
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // enqueue runs the request in the background and returns at once.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::uploadFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String fileUrl = null;
                try {
                    // A body that is not a JSON object, or has no code or result, throws a
                    // RuntimeException and counts as a failure. So does a code other than 200.
                    JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    if (envelope.get("code").getAsInt() == 200) {
                        fileUrl = envelope.get("result").getAsString();
                    }
                } catch (RuntimeException e) {
                    // not the envelope: the upload failed
                }
                // Copied into an effectively final variable so the lambda can capture it.
                String result = fileUrl;
                mainHandler.post(() -> {
                    if (result != null) {
                        listener.uploadSuccess(result);
                    } else {
                        listener.uploadFailure();
                    }
                });
            }
        });
    }
}
