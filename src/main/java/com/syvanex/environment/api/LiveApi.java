/*
 * Declares live-broadcast calls: listing and detail, online presence, chat history, Agora
 * configuration and subscription. getLiveList and getLiveDetail take a caller-built URL through
 * @Url, so the endpoint they hit is decided outside this interface. The remaining methods use
 * fixed paths.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.bean.AgoraConfigBean;
import com.syvanex.environment.bean.LiveChatListBean;
import com.syvanex.environment.bean.LiveItemBean;
import com.syvanex.environment.bean.LiveListBean;
import com.syvanex.environment.bean.LiveUserStatusBean;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LiveApi {

    /**
     * The query parameters are appended to the passed URL, and a null keyword is dropped instead
     * of being sent empty.
     */
    @GET
    XYObservable<LiveListBean> getLiveList(@Url String url, @Query("keyword") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET
    XYObservable<LiveItemBean> getLiveDetail(@Url String url);

    @GET("/prod-api/api/sys/liveonline")
    XYObservable<LiveUserStatusBean> getLiveUserStatus(@Query("liveId") String liveId);

    @GET("/prod-api/api/live/liveOptions")
    XYObservable<LiveChatListBean> getChatList(@Query("type") int type, @Query("liveId") String liveId, @Query("pageNum") int pageNum);

    /**
     * The Java parameter online is sent under the form key zt, as an int.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/sys/updateOnlines")
    XYObservable<String> updateOnline(@Field("liveId") String liveId, @Field("zt") int online);

    @GET("/prod-api/api/live/agora")
    XYObservable<AgoraConfigBean> getLiveAgora(@Query("liveId") String liveId);

    @FormUrlEncoded
    @POST("/prod-api/api/live/liveOption/save")
    XYObservable<String> subscribeLive(@Field("liveId") String liveId, @Field("type") int type);

}
