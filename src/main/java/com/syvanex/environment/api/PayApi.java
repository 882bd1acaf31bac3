/*
 * Requests payment for an existing order by orderId. wxPay returns a WxPayBean, aliPay returns an
 * AliOrderBean and coinPay returns a plain String. All three send orderId and an int type as form
 * fields.
 */
package com.syvanex.environment.api;

import com.syvanex.environment.bean.AliOrderBean;
import com.syvanex.environment.bean.WxPayBean;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayApi {

    @FormUrlEncoded
    @POST("/prod-api/api/wxPay/appPay")
    XYObservable<WxPayBean> wxPay(@Field("orderId") String orderId, @Field("type") int type);

    @FormUrlEncoded
    @POST("/prod-api/api/aliPay/appPay")
    XYObservable<AliOrderBean> aliPay(@Field("orderId") String orderId, @Field("type") int type);

    @FormUrlEncoded
    @POST("/prod-api/api/oms/user/integralPay")
    XYObservable<String> coinPay(@Field("orderId")String orderId, @Field("type")int type);
}
