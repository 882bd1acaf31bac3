/*
 * Declares staff and department management calls. updateStaff and editStaff post to the same path.
 * The first sends six fixed form fields, and Retrofit omits any of them that is null; the second
 * sends whatever fields the caller puts in a map. Only getStaffDetail takes a page number, and the
 * other list calls send no parameters.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.DeptListBean;
import com.syvanex.environment.bean.StaffDetailBean;
import com.syvanex.environment.bean.StaffResultBean;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeptApi {

    @FormUrlEncoded
    @POST("/prod-api/api/sys/user/save")
    XYObservable<String> addStaff(@Field("userInfos") String userInfos, @Field("courseIds") String courseIds);

    /**
     * Typed as a bare List of DeptBean, unlike getUserDeptList, which returns the DeptListBean
     * wrapper.
     */
    @GET("/prod-api/api/sys/depts")
    XYObservable<List<DeptBean>> getCourseDeptList();

    @GET("/prod-api/api/sys/emps")
    XYObservable<StaffResultBean> getStaffList();

    @GET("/prod-api/api/sys/user/info")
    XYObservable<StaffDetailBean> getStaffDetail(@Query("userId") String userId, @Query("pageNum") int pageNum);

    @FormUrlEncoded
    @POST("/prod-api/api/sys/user/update")
    XYObservable<String> updateStaff(@Field("userId") String userId, @Field("phone") String phone,
                                     @Field("userName") String userName, @Field("avatar") String avatar,
                                     @Field("deptId") String deptId, @Field("courseIds") String courseIds);

    @FormUrlEncoded
    @POST("/prod-api/api/sys/user/delete")
    XYObservable<String> deleteStaff(@Field("userIds") String userIds);

    @GET("/prod-api/api/sys/user/depts")
    XYObservable<DeptListBean> getUserDeptList();

    /**
     * A null map key or value makes Retrofit throw rather than skip it, so leave absent fields out
     * of the map.
     */
    @FormUrlEncoded
    @POST("/prod-api/api/sys/user/update")
    XYObservable<String> editStaff(@FieldMap HashMap<String,Object> params);
}
