/*
 * Downloads any URL as a raw response body, either as a Call or as an Observable of Response.
 * @Streaming lets the body be read from the network as it is consumed instead of being buffered
 * whole in memory.
 */
package com.syvanex.environment.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RetrofitInterface {

    /**
     * 通过Url下载文件
     *
     * @param fileUrl 动态Url链接
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String fileUrl);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFileByUrlRx(@Url String url);
}
