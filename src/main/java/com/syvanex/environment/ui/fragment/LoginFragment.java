/*
 * Login screen whose loadData registers for events, finds the views, puts LoginByAccountFragment
 * in a child container and shows the account form first. The phone path asks for an SMS code
 * through getCode, which starts a 60-second countdown on the button, and login then sends phone
 * and code. Success stores the user in App, posts UpdateUserInfoEvent and replaces the host
 * activity with MainActivity.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.LoginTypeEvent;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.activity.CompanyAccountActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The "登录" tab: login by phone and SMS code, or by account and password in
 * LoginByAccountFragment; LoginTypeEvent switches between them (0 phone code, 1 account), and
 * CompanyAccountActivity offers the choice.
 */
public class LoginFragment extends LazyFragment {
    private View codeLoginLayout;
    private View accountContainer;
    private EditText phoneEt;
    private EditText codeEt;
    private TextView getCodeTv;
    /**
     * Seconds left before the code can be requested again; set to 60 in getCode and counted down
     * by countDownRunnable.
     */
    private int countDown;

    /**
     * Runs once a second on getCodeTv's handler: starting from 60 it shows 59, 58, … 1, and on the
     * 60th run countDown reaches 0, so the button becomes clickable again and rescheduling stops.
     */
    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown > 0) {
                getCodeTv.setText("重发验证码(" + countDown + ")");
                getCodeTv.postDelayed(this, 1000L);
            } else {
                getCodeTv.setClickable(true);
                getCodeTv.setText("重发验证码");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void loadData() {
        // The isRegistered check keeps a repeat call of loadData from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        codeLoginLayout = rootView.findViewById(R.id.code_login_layout);
        accountContainer = rootView.findViewById(R.id.account_login_container);
        phoneEt = rootView.findViewById(R.id.login_phone_et);
        codeEt = rootView.findViewById(R.id.login_code_et);
        getCodeTv = rootView.findViewById(R.id.login_get_code_tv);
        getCodeTv.setOnClickListener(v -> getCode());
        rootView.findViewById(R.id.code_login_tv).setOnClickListener(v -> login());
        rootView.findViewById(R.id.other_login_tv).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), CompanyAccountActivity.class)));
        // The account form lives in its own child fragment, so it is added once here and later
        // only its container's visibility changes.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.account_login_container, new LoginByAccountFragment())
                .commit();
        // Type 1 shows the account form first; showLoginType treats any value other than 0 as the
        // account form.
        showLoginType(1);
    }

    public void onEventMainThread(LoginTypeEvent event) {
        showLoginType(event.type);
    }

    /**
     * One of the two layouts is visible at a time, the other GONE.
     */
    private void showLoginType(int type) {
        codeLoginLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        accountContainer.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    private void getCode() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "请输入手机号");
            return;
        }
        // The countdown starts before the reply arrives, and an API error only shows a toast, so
        // the button stays locked for the full 60 seconds either way.
        countDown = 60;
        getCodeTv.setClickable(false);
        getCodeTv.setText("重发验证码(60)");
        // The first tick is delayed one second, so the label reads (60) for that second.
        getCodeTv.postDelayed(countDownRunnable, 1000L);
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

    private void login() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "请输入手机号");
            return;
        }
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getActivity(), "请输入验证码");
            return;
        }
        Api.getService(AccountApi.class).loginByCode(phone, code).startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                // The user is stored in App before UpdateUserInfoEvent is posted, so subscribers
                // read the new data.
                App.get().refreshUserInfo(result);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                // The host activity is closed and MainActivity opened, so the login screen leaves
                // the back stack.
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // getCodeTv is null if loadData never ran; removing the runnable stops a pending tick from
        // touching the view after the fragment is destroyed.
        if (getCodeTv != null) {
            getCodeTv.removeCallbacks(countDownRunnable);
        }
    }
}
