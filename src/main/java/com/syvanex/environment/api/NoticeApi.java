/*
 * Fetches paged system and news notice lists and marks notices read. The two read calls are GETs
 * that send their ids as a single query value, noticeIds or optIds, rather than a form body.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.bean.NewsNoticeListBean;
import com.syvanex.environment.bean.NoticeListBean;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeApi {

    @GET("/prod-api/api/sys/selectNotices")
    XYObservable<NoticeListBean> getSystemNotice(@Query("pageNum") int pageNum);

    @GET("/prod-api/api/sys/updateNotice")
    XYObservable<String> readSystemNotice(@Query("noticeIds") String noticeIds);

    @GET("/prod-api/api/sys/updatTalkOptions")
    XYObservable<String> readNewsNotice(@Query("optIds") String optIds);

    @GET("/prod-api/api/sys/talkoptions")
    XYObservable<NewsNoticeListBean> getNewsNotice(@Query("type") int type, @Query("pageNum") int pageNum);

}
