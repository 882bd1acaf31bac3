/*
 * Binds a phone number to the account in two steps. Tapping the code view checks the phone field,
 * starts a 60-second countdown on that view and requests a verification code. Tapping next sends
 * the phone and the entered code to the bind call and closes the screen on success. The countdown
 * is a CodeRunnable posted on the code view itself, so onDestroy must remove it from that view's
 * queue. In both calls a server error is shown as a toast with the returned message.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class BindPhoneActivity extends BaseActivity {

    /**
     * Set by the view binding, not by init, so it is null until binding has run.
     */
    EditText phoneEt;
    EditText codeEt;
    TextView getCodeTv;

    /**
     * Holds only the most recent countdown, kept so that onDestroy can remove its pending
     * callback.
     */
    private CodeRunnable codeRunnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {
    }

    /**
     * Handles clicks from the code view and the next view; any other id falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_code_tv:
                getCode();
                break;
            case R.id.next_tv:
                bindPhone();
                break;
        }
    }


    private void getCode() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // The text starts at 60, and the first tick one second later shows 59. The view stays
        // unclickable until the runnable reaches zero, so a second request cannot start
        // mid-countdown.
        codeRunnable = new CodeRunnable(getCodeTv);
        getCodeTv.setText("重发验证码(60)");
        getCodeTv.setClickable(false);
        getCodeTv.postDelayed(codeRunnable, 1000);

        // The countdown is already running before this request goes out, and onApiError does not
        // touch it, so an error still leaves the full wait in place.
        Api.getService(AccountApi.class).getCode(phone)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtil.showToast(mContext, "已发送验证码");
                    }


                    @Override
                    public void onApiError(int code, String errMsg, String errDetail) {
                        super.onApiError(code, errMsg, errDetail);
                        ToastUtil.showToast(mContext,errMsg);
                    }
                });
    }


    /**
     * Phone is checked before code, so with both fields empty only the phone prompt appears.
     */
    private void bindPhone() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "请输入手机号");
            return;
        }
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(mContext, "请输入验证码");
            return;
        }

        Api.getService(AccountApi.class).bindPhone(phone,code)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        showToast("绑定成功");
                        finish();
                    }

                    @Override
                    public void onApiError(int code, String errMsg, String errDetail) {
                        super.onApiError(code, errMsg, errDetail);
                        showToast(errMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a queued tick from updating the view of a destroyed screen.
        if (null != codeRunnable && null != getCodeTv) {
            getCodeTv.removeCallbacks(codeRunnable);
        }
    }

    /**
     * Static and holding the view through a weak reference, so queued ticks do not keep the view
     * alive. If the view has been collected, run returns and the countdown stops.
     */
    private static class CodeRunnable implements Runnable {

        private WeakReference<TextView> sendCodeWeakReference;
        private int time = 60;

        CodeRunnable(TextView sendCodeTv) {
            sendCodeWeakReference = new WeakReference<>(sendCodeTv);
        }

        @Override
        public void run() {
            if (sendCodeWeakReference == null || sendCodeWeakReference.get() == null) {
                return;
            }
            // Example: starting from 60, the ticks show 59, 58 … 1. At 0 the view becomes
            // clickable again and the text without a count replaces the zero.
            time--;
            sendCodeWeakReference.get().setText("重发验证码(" + time + ")");
            if (time > 0) {
                sendCodeWeakReference.get().setClickable(false);
                sendCodeWeakReference.get().postDelayed(this, 1000L);
            } else {
                sendCodeWeakReference.get().setClickable(true);
                sendCodeWeakReference.get().setText("重发验证码");
            }
        }
    }
}
