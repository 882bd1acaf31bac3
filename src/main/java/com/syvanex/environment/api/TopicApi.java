/*
 * Declares discussion-topic calls: the user's own and filtered topic lists, tags, detail,
 * comments, posting and deletion. getTopicDetail takes a caller-built URL via @Url. Deletion is
 * split across three methods: deleteTopic is a GET, while deleteComment and topicOptionDelete are
 * form POSTs.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.bean.CommentListBean;
import com.syvanex.environment.bean.TopicDetailBean;
import com.syvanex.environment.bean.TopicListBean;
import com.syvanex.environment.bean.TopicTagsBean;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TopicApi {

    @GET("/prod-api/api/article/user/talks")
    XYObservable<TopicListBean> getMyTopicList(@Query("pageNum") int pageNum);

    @GET("/prod-api/api/article/talks")
    XYObservable<TopicListBean> getTopicList(@Query("tagId") String tagId, @Query("keyword") String keyword, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("/prod-api/api/article/talktags")
    XYObservable<TopicTagsBean> getTopicTags();

    @GET
    XYObservable<TopicDetailBean> getTopicDetail(@Url String url);

    /**
     * Comments are fetched by commentId with an explicit pageSize, whereas NewsApi.getCommentList
     * keys on talkId.
     */
    @GET("/prod-api/api/article/contentOptions")
    XYObservable<CommentListBean> getCommentList(@Query("commentId") String commentId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/prod-api/api/article/talk/save")
    XYObservable<String> addTopic(@Field("title") String title, @Field("tagIds") String tagIds,
                                  @Field("content") String content, @Field("pics") String pics);

    /**
     * The Java parameter talkId is sent under the plural key talkIds.
     */
    @GET("/prod-api/api/article/user/deleteTalk")
    XYObservable<String> deleteTopic(@Query("talkIds") String talkId);

    @FormUrlEncoded
    @POST("/prod-api/api/article/talkOption/deleteById")
    XYObservable<String> deleteComment(@Field("optionId") String optionId);

    /**
     * type is a String here, unlike the int type in NewsApi.talkOptionDelete.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/article/talkOption/delete")
    XYObservable<String> topicOptionDelete(@Field("talkIds") String talkIds, @Field("type") String type);

}
