/*
 * Reuses BindPhoneActivity's phone and code fields and its other click handling, taking over only
 * the next button.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syvanex.environment.R;

/**
 * 找回密码, step 1: the phone and its SMS code (sent as on the bind-phone screen), then the new
 * password on ChangePswActivity.
 */
public class PhoneCodeActivity extends BindPhoneActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_code;
    }

    @Override
    public void onViewClicked(View view) {
        // Every click other than next goes to the parent unchanged.
        if (view.getId() != R.id.next_tv) {
            super.onViewClicked(view);
            return;
        }
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Both values travel as extras for ChangePswActivity; nothing is sent to the server from
        // this step, and empty input stops with a toast before it.
        Intent intent = new Intent(this, ChangePswActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
    }
}
