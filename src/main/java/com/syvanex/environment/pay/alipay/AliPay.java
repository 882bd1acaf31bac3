/*
 * Starts an Alipay payment and turns its result into an app-wide EventBus event. pay() runs the
 * SDK call on a new thread, wraps the returned map in a Message and sends it to mHandler, whose
 * handleMessage runs on the thread that created this object. Only a pay result with status "9000"
 * posts PaySuccessEvent; every other status is dropped without a callback.
 */
package com.syvanex.environment.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.syvanex.environment.event.PaySuccessEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class AliPay {
    /**
     * A weak reference, so a pending payment thread does not keep the activity alive.
     */
    protected Reference<Activity> mActivityRef;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    public AliPay(Activity ctx) {
        mActivityRef = new WeakReference<Activity>(ctx);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs AliPay, so
     * construct it on the main thread for handleMessage to run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    // msg.obj is the raw map returned by payV2 in pay().
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功的情况
                        EventBus.getDefault().post(new PaySuccessEvent());
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且 result_code 为“200”表示授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Runs Alipay's payment off the main thread and hands its result to mHandler.
     */
    public void pay(final String orderInfo) {
        new Thread(() -> {
            // payV2 blocks until the payment flow returns its result map.
            Map<String, String> result = new PayTask(mActivityRef.get()).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }).start();
    }

    public void auth(final String authInfo){

    }

}
