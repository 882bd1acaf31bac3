/*
 * Declares article, banner, category, comment and notice calls. getNewsList has three overloads on
 * one path: two fixed-parameter forms that differ only by keyword, and a QueryMap form for any
 * other combination. talkOption posts a form to a URL the caller supplies.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.bean.BannerListBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.bean.CollectListBean;
import com.syvanex.environment.bean.CommentListBean;
import com.syvanex.environment.bean.NewsBeanDetail;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.bean.NoticeListBean;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface NewsApi {

    @GET("/prod-api/api/sys/focusDetails/indexfocus")
    XYObservable<BannerListBean> getBanner(@Query("no") String no);

    @GET("/prod-api/api/article/content")
    XYObservable<NewsListBean> getNewsList(@Query("categoryId") String categoryId, @Query("lx") String lx, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * When keyword is null, Retrofit omits it, which makes the request identical to the
     * four-argument overload.
     */
    @GET("/prod-api/api/article/content")
    XYObservable<NewsListBean> getNewsList(@Query("categoryId") String categoryId, @Query("lx") String lx, @Query("keyword") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Each entry becomes a query parameter; a null value throws rather than being skipped, so omit
     * the key instead.
     */
    @GET("/prod-api/api/article/content")
    XYObservable<NewsListBean> getNewsList(@QueryMap HashMap<String, Object> params);

    @GET
    XYObservable<NewsBeanDetail> getNewsDetail(@Url String url);

    /**
     * lx is an int here but a String in getNewsList; both reach the server as the same text, e.g.
     * 2 and "2".
     */
    @GET("/prod-api/api/article/category")
    XYObservable<CategoryListBean> getCategory(@Query("lx") int lx);

    @FormUrlEncoded
    @POST("/prod-api/api/article/contentOption/delete")
    XYObservable<String> talkOptionDelete(@Field("commentIds") String commentIds, @Field("type") int type);

    /**
     * Same path as getNewsList, but with no paging parameters.
     */
    @GET("/prod-api/api/article/content")
    XYObservable<NewsListBean> getHelpList(@Query("categoryId") String categoryId, @Query("lx") int lx);

    @GET("/prod-api/api/article/talkOptions")
    XYObservable<CommentListBean> getCommentList(@Query("talkId") String talkId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("/prod-api/api/sys/notices")
    XYObservable<NoticeListBean> getNoticeList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/prod-api/api/article/contentOption/deleteById")
    XYObservable<String> deleteComment(@Field("optionId") String optionId);

    @GET("/prod-api/api/article/user/content")
    XYObservable<CollectListBean> getCollectList(@Query("lx") int lx, @Query("pageNum") int pageNum);

    @FormUrlEncoded
    @POST
    XYObservable<String> talkOption(@Url String url, @FieldMap HashMap<String, String> params);

}
