/*
 * Sends a WeChat payment request using fields that the server already prepared. The app is
 * registered under the same id used in request.appId. If the WeChat client is not installed, a
 * toast is shown and nothing is sent.
 */
package com.syvanex.environment.pay.wxpay;

import android.content.Context;

import com.syvanex.environment.bean.WxPayBean;
import com.valvorio.netlibrary.net.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPay {

    public static void pay(Context context, WxPayBean payBean) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Checks that the client is installed rather than the API level, so an installed but
        // outdated client still gets the request.
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (!isPaySupported){
            ToastUtil.showToast(context,"请您先安装微信客户端！");
            return;
        }
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        // Every signed field is copied from the bean unchanged, and sign covers them, so none may
        // be altered here.
        request.partnerId = payBean.getPartnerid();
        request.prepayId = payBean.getPrepayid();
        request.nonceStr = payBean.getNoncestr();
        request.timeStamp = payBean.getTimestamp();
        request.packageValue = payBean.getPackageX();
        request.sign = payBean.getSign();
        msgApi.sendReq(request);
    }
}
