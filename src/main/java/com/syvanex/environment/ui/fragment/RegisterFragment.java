/*
 * Registration screen that checks the form, requests an SMS code while a 60-second countdown runs
 * on the code button, and submits the registration. It can also sign in through WEIXIN
 * authorization instead. Clicks reach onViewClicked through RegisterFragment_ViewBinding and are
 * sent on to getCode, register, or UMShareAPI.getPlatformInfo, whose result arrives in
 * authListener and then goes to thirdLogin. Both sign-in paths log out, store the returned user,
 * post UpdateUserInfoEvent and finish the host activity. After that, register opens MainActivity,
 * while the WEIXIN path opens BindPhoneActivity only when the user has no phone. loadData is empty
 * because the form needs no data.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.activity.BindPhoneActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Map;

public class RegisterFragment extends LazyFragment {
    EditText companyEt;
    EditText phoneEt;
    EditText pswEt;
    EditText pswAgainEt;
    EditText codeEt;
    TextView getCodeTv;

    /**
     * The countdown most recently started; each getCode call replaces it with a new one.
     */
    private CodeRunnable codeRunnable;

    /**
     * Dispatches by view id; ids other than these three are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code_tv:
                getCode();
                break;
            case R.id.register_tv:
                register();
                break;
            case R.id.weixin_tv:
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    /**
     * Receives the result of getPlatformInfo; only onComplete continues the sign-in, and the error
     * and cancel callbacks just show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The value under "uid" is the only one passed on to the server call in thirdLogin.
            String openId = data.get("uid");
            String accessToken = data.get("accessToken");
            String city = data.get("province");

            thirdLogin(openId, accessToken, city);

            // Removes the stored authorization for this platform once its data has been read.
            UMShareAPI.get(getActivity()).deleteOauth(getActivity(), platform, null);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            Toast.makeText(getActivity(), "授权失败：" + throwable.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Signs in with the platform openId; its success path is the same as for registration up to
     * finish.
     */
    private void thirdLogin(String openId, String accessToken, String city) {
        Api.getService(AccountApi.class).loginByWx(openId).startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // logout runs before refreshUserInfo, so the new user is stored only after the
                // previous session has ended.
                App.get().logout();
                App.get().refreshUserInfo(userInfoBean);

                EventBus.getDefault().post(new UpdateUserInfoEvent());

                // The host activity is finished first; if a phone still needs binding, that screen
                // is started afterwards.
                getActivity().finish();

                // An empty or null phone on the returned user sends them on to bind one.
                if (TextUtils.isEmpty(userInfoBean.getUser().getPhone())) {
                    startActivity(new Intent(getActivity(), BindPhoneActivity.class));
                }
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                super.onApiError(code, msg, data);
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Only checks that a phone was typed; the phone's format is left to the server.
     */
    private void getCode() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "请输入手机号");
            return;
        }

        // The countdown starts before the request is sent and keeps running whatever the result
        // is.
        codeRunnable = new CodeRunnable(getCodeTv);
        getCodeTv.setText("重发验证码(60)");
        // Blocks further taps until the countdown reaches 0 and makes the button clickable again.
        getCodeTv.setClickable(false);
        getCodeTv.postDelayed(codeRunnable, 1000);

        Api.getService(AccountApi.class).getCode(phone).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.showToast(getActivity(), "已发送验证码");
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                super.onApiError(code, msg, data);
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Checks the fields in form order, and the first failing check shows a toast and stops. The
     * two passwords are compared only after both are non-empty, and because they are trimmed,
     * spaces at either end are dropped before comparing and sending.
     */
    private void register() {
        String company = companyEt.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            ToastUtil.showToast(getActivity(), "请输入公司名称");
            return;
        }

        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "请输入手机号");
            return;
        }

        String psw = pswEt.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showToast(getActivity(), "请输入密码");
            return;
        }

        String pswAgain = pswAgainEt.getText().toString().trim();
        if (TextUtils.isEmpty(pswAgain)) {
            ToastUtil.showToast(getActivity(), "请再次输入密码");
            return;
        }

        if (!psw.equals(pswAgain)) {
            ToastUtil.showToast(getActivity(), "两次输入的密码不一致");
            return;
        }

        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getActivity(), "请输入验证码");
            return;
        }

        Api.getService(AccountApi.class).register(company, phone, psw, code).startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                App.get().logout();
                App.get().refreshUserInfo(userInfoBean);

                EventBus.getDefault().post(new UpdateUserInfoEvent());

                // The host activity is finished, and then the main screen is started.
                getActivity().finish();

                startActivity(new Intent(getActivity(), MainActivity.class));
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                super.onApiError(code, msg, data);
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Static and holding the TextView only through a WeakReference, so a pending post keeps
     * neither the fragment nor the view alive.
     */
    private static class CodeRunnable implements Runnable {
        private WeakReference<TextView> sendCodeWeakReference;
        private int time = 60;

        CodeRunnable(TextView tv) {
            sendCodeWeakReference = new WeakReference<>(tv);
        }

        @Override
        public void run() {
            // If the view has been collected, the run does nothing and does not post itself again,
            // which stops the countdown.
            if (null != sendCodeWeakReference && null != sendCodeWeakReference.get()) {
                // The count is lowered before it is shown: the button starts at 60, the first run
                // after 1 s shows 59, and the 60th run reaches 0, puts back the plain text and
                // makes the button clickable.
                time--;
                sendCodeWeakReference.get().setText("重发验证码(" + time + ")");
                if (time > 0) {
                    sendCodeWeakReference.get().setClickable(false);
                    sendCodeWeakReference.get().postDelayed(this, 1000);
                } else {
                    sendCodeWeakReference.get().setClickable(true);
                    sendCodeWeakReference.get().setText("重发验证码");
                }
            }
        }
    }
}
