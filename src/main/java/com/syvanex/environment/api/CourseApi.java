/*
 * Declares course catalogue, ranking, purchase, gifting, study-progress and favourite calls.
 * buyCourse, giveCourse, saveCollect and deleteCollect are form-encoded POSTs. Every other method
 * is a GET that carries its arguments as query parameters, or for getCourseDetail as the whole
 * URL. List calls page with pageNum, and some also send pageSize.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.bean.CategoryOfCourseListBean;
import com.syvanex.environment.bean.CourseCatalogListBean;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.bean.CourseDetailBean;
import com.syvanex.environment.bean.CourseListBean;
import com.syvanex.environment.bean.CourseRankBean;
import com.syvanex.environment.bean.MyCourseListBean;
import com.syvanex.environment.bean.MyStudyStatus;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CourseApi {

    @GET("/prod-api/api/sys/types/course_type")
    XYObservable<CategoryOfCourseListBean> getCourseCategory();

    /**
     * Same query shape as getCourseContent, but filtered by categoryId on a different path; a null
     * keyword is left out of the URL.
     */
    @GET("/prod-api/api/edu/courses")
    XYObservable<CourseContentBean> getCourseList(@Query("categoryId") String categoryId, @Query("keyword") String keyword, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    @GET("/prod-api/api/edu/allcourses")
    XYObservable<CourseContentBean> getCourseContent(@Query("type") String type, @Query("keyword") String keyword, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * courseType is an int here, whereas getCourseContent sends its type as a String.
     */
    @GET("/prod-api/api/edu/courses/orderBys")
    XYObservable<CourseListBean> getAllCourse(@Query("courseType") int type, @Query("pageNum") int page, @Query("pageSize") int pageSize);

    /**
     * Every map entry becomes a query parameter; a null value makes Retrofit throw, so omit unused
     * keys rather than storing null.
     */
    @GET("/prod-api/api/edu/courses/orderBy")
    XYObservable<CourseRankBean> getCourseRank(@QueryMap HashMap<String, Object> map);

    @GET("/prod-api/api/sys/user/edus")
    XYObservable<CourseContentBean> getBuyCourseList(@Query("pageNum") int pageNum);

    @FormUrlEncoded
    @POST("/prod-api/api/oms/omsorder/save")
    XYObservable<BuyCourseResultBean> buyCourse(@Field("courseId") String courseId, @Field("type") int type, @Field("payLx") String payLx);

    @GET
    XYObservable<CourseDetailBean> getCourseDetail(@Url String url);

    @FormUrlEncoded
    @POST("/prod-api/api/sys/user/edu")
    XYObservable<String> giveCourse(@Field("courseIds") String courseIds, @Field("userIds") String userIds);

    @GET("/prod-api/api/sys/user/studys")
    XYObservable<MyCourseListBean> getStudyList(@QueryMap HashMap<String, Object> hashMap);

    @GET("/prod-api/api/sys/user/report")
    XYObservable<MyStudyStatus> getStudyStatus();

    @GET("/prod-api/api/edu/catalogParents")
    XYObservable<CourseCatalogListBean> getCatalog(@Query("courseId") String courseId);

    /**
     * times is a long rendered through toString, e.g. 90000 becomes times=90000; createTime is
     * passed through as text.
     */
    @GET("/prod-api/api/sys/user/edustart")
    XYObservable<String> studyCourse(@Query("courseId") String courseId, @Query("catalog") String catalog,
                                   @Query("createTime") String createTime,@Query("times") long times);

    @GET("/prod-api/api/edu/user/deletecourse")
    XYObservable<String> deleteCourse(@Query("courseId") String courseId);

    @FormUrlEncoded
    @POST("/prod-api/api/edu/courseOption/save")
    XYObservable<String> saveCollect(@Field("type") int type,@Field("courseId") String courseId);

    /**
     * courseIds may hold several ids joined by commas.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/edu/courseOption/delete")
    XYObservable<String> deleteCollect(@Field("type") int type,@Field("courseIds") String courseIds);

    /**
     * No pageSize is sent, so only pageNum selects the page.
     */
    @GET("/prod-api/api/edu/user/courseOptions")
    XYObservable<CourseListBean> getCollectList(@Query("type") int type,@Query("pageNum") int pageNum);
}
