/*
 * Resets the password using a phone number and verification code passed in the intent.
 * onViewClicked checks that both password fields are filled and equal, then calls forgetPsw with
 * the phone, the new password and the code. On success it shows a toast and closes the screen; on
 * error it shows the server's message.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

public class ChangePswActivity extends BaseActivity {
    EditText pswEt;
    EditText pswAgainEt;

    /**
     * Read from the "phone" and "code" extras in init. Each is null if the starting intent lacks
     * it, and is sent to forgetPsw as it is.
     */
    private String phone;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void init() {
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    /**
     * Checks run in order: empty first field, empty second field, then a mismatch. The first
     * failure shows its prompt and stops. Both values are trimmed before the comparison, so "abc "
     * and "abc" count as equal, and the trimmed value is what gets sent.
     */
    public void onViewClicked() {
        String psw = pswEt.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showToast(mContext, "请输入密码");
            return;
        }
        String pswAgain = pswAgainEt.getText().toString().trim();
        if (TextUtils.isEmpty(pswAgain)) {
            ToastUtil.showToast(mContext, "请再次输入密码");
            return;
        }
        if (!psw.equals(pswAgain)) {
            ToastUtil.showToast(mContext, "两次输入的密码不一致");
            return;
        }

        Api.getService(AccountApi.class).forgetPsw(phone, psw, code)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtil.showToast(mContext, "修改密码成功");
                        finish();
                    }


                    @Override
                    public void onApiError(int code, String errMsg, String errDetail) {
                        super.onApiError(code, errMsg, errDetail);
                        ToastUtil.showToast(mContext, errMsg);
                    }
                });
    }
}
