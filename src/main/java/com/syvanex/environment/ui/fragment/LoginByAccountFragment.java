/*
 * Account and password login screen. It restores a remembered phone and any stored password into
 * the inputs, checks that both fields are filled, and calls the login API. The remember flag is
 * stored through SpUtil under "remember_account" and is saved as soon as it is toggled. The phone
 * is written only after a successful login, and only while the flag is set. On success it
 * refreshes the app-wide user info, posts UpdateUserInfoEvent, finishes the host activity and
 * opens MainActivity.
 */
package com.syvanex.environment.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.LoginTypeEvent;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.PhoneCodeActivity;
import com.syvanex.environment.utils.SpUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginByAccountFragment extends Fragment {


    ImageView accountCheck;
    EditText phoneEt;
    EditText pswEt;

    private boolean rememberPhone;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_login_account, null, false);
        // Binding must come before the restore below, which writes into accountCheck, phoneEt and
        // pswEt. The unbinder is released in onDetach.
        unbinder = ButterKnife.bind(this, v);
        // A missing key reads as false, so by default the inputs start empty and the check is
        // unticked.
        rememberPhone = (boolean) SpUtil.getParam(getActivity(), "remember_account", false);
        if (rememberPhone) {
            accountCheck.setImageResource(R.mipmap.circle_checked);
            String phone = (String) SpUtil.getParam(getActivity(), "phone", "");
            if (!TextUtils.isEmpty(phone)) {
                phoneEt.setText(phone);
            }
            // A non-empty stored password is still filled in, though a successful login now stores
            // an empty one.
            String psw = (String) SpUtil.getParam(getActivity(), "psw", "");
            if (!TextUtils.isEmpty(psw)) {
                pswEt.setText(psw);
            }
        }
        return v;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids toggle the flag, and the change is saved at once rather than at login.
            case R.id.remember_account:
            case R.id.account_check:
                rememberPhone = !rememberPhone;
                SpUtil.setParam(getActivity(), "remember_account", rememberPhone);
                accountCheck.setImageResource(rememberPhone ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
                break;
            case R.id.forget_psw_tv:
                startActivity(new Intent(getActivity(), PhoneCodeActivity.class));
                break;
            case R.id.login_tv:
                login();
                break;
            case R.id.phone_login_tv:
                // Posts LoginTypeEvent with 0 for its subscribers to handle when the phone login
                // option is tapped.
                EventBus.getDefault().post(new LoginTypeEvent(0));
                break;
        }
    }

    private void login() {
        // Inputs are trimmed, so spaces alone count as empty. The phone is checked before the
        // password, and the first failure shows a toast and stops.
        final String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getActivity(), "请输入手机号");
            return;
        }
        final String psw = pswEt.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showToast(getActivity(), "请输入密码");
            return;
        }
        Api.getService(AccountApi.class).login(phone, psw)
                .startSub(new XYObserver<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean result) {
                        // rememberPhone is read when the response arrives, so a toggle made while
                        // the request is in flight is honoured.
                        if (rememberPhone) {
                            SpUtil.setParam(getActivity(), "phone", phone);
                            // Only the phone is remembered; a password stored by an earlier version is cleared.
                            SpUtil.setParam(getActivity(), "psw", "");
                        }
                        // The user info is refreshed before the event is posted, so subscribers
                        // handling UpdateUserInfoEvent see the new data.
                        App.get().refreshUserInfo(result);
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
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
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
