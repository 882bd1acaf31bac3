/*
 * Declares the account HTTP calls (login, membership, invoice, profile, feedback and invitation),
 * each returning an XYObservable typed with its result bean. Form-encoded POSTs carry their
 * arguments as body fields, and GETs carry them as query parameters. Paths start with a slash, so
 * Retrofit resolves them against the host of the base URL rather than appending them to its path.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.bean.CheckVersionBean;
import com.syvanex.environment.bean.FeedBackListBean;
import com.syvanex.environment.bean.InviteListBean;
import com.syvanex.environment.bean.InvoiceListBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.bean.VipListBean;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AccountApi {

    @FormUrlEncoded
    @POST("/prod-api/api/login")
    XYObservable<UserInfoBean> login(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("/prod-api/api/smslogin")
    XYObservable<UserInfoBean> loginByCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * Sent as a GET, so the phone number goes in the query string; the result is a plain String.
     */
    @GET("/prod-api/api/smscode")
    XYObservable<String> getCode(@Query("phone") String phone);

    @FormUrlEncoded
    @POST("/prod-api/api/sys/bindphone")
    XYObservable<String> bindPhone(@Field("phone") String phone, @Field("code") String code);

    @GET("/prod-api/api/sys/version")
    XYObservable<CheckVersionBean> checkVersion(@Query("os") String os);

    @FormUrlEncoded
    @POST("/prod-api/api/sys/loginByOpenId")
    XYObservable<UserInfoBean> loginByWx(@Field("openId") String openId);

    @FormUrlEncoded
    @POST("/prod-api/api/forget")
    XYObservable<String> forgetPsw(@Field("phone") String phone, @Field("password") String password,
                                   @Field("code") String code);

    @FormUrlEncoded
    @POST("/prod-api/api/reg")
    XYObservable<UserInfoBean> register(@Field("deptName") String deptName, @Field("phone") String phone,
                                        @Field("password") String password, @Field("code") String code);

    /**
     * Returns the nested UserInfoBean.UserBean rather than the outer UserInfoBean that the login
     * calls give.
     */
    @GET("/prod-api/api/sys/loginUser")
    XYObservable<UserInfoBean.UserBean> getUserInfo();

    @GET("/prod-api/api/edu/products")
    XYObservable<VipListBean> getVipList();

    @FormUrlEncoded
    @POST("/prod-api/api/oms/omsproductorder/save")
    XYObservable<BuyCourseResultBean> buyVip(@Field("productId") String productId, @Field("payLx") String payLx);

    @GET("/prod-api/api/sys/user/integral")
    XYObservable<String> getStudyCoin(@Query("courseId") String courseId);

    /**
     * Each map entry becomes a form field; a null key or value makes Retrofit throw instead of
     * skipping it, so leave absent keys out.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/oms/invoice/save")
    XYObservable<String> addInvoice(@FieldMap HashMap<String,Object> param);

    @GET
    XYObservable<InvoiceListBean> getInvoiceList(@Url String url, @Query("invoice") int invoice, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/prod-api/api/sys/updateUser")
    XYObservable<String> updateUserInfo(@Field("type") String type, @Field("val") String val);

    /**
     * A GET, so type, content and pics are URL-encoded into the query string rather than a form
     * body.
     */
    @GET("/prod-api/api/sys/question/add")
    XYObservable<String> uploadFeedBack(@Query("type") String type, @Query("content") String content, @Query("pics") String pics);

    @GET("/prod-api/api/sys/types/edu_answer_type")
    XYObservable<FeedBackListBean> getFeedBackList();

    @GET("/prod-api/api/sys/parents")
    XYObservable<InviteListBean> getInviteList(@Query("pageNum") int pageNum);
}
