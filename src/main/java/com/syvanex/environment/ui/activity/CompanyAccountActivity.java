/*
 * Lets the user pick a login type. Each of the two options posts a LoginTypeEvent on the default
 * EventBus, with 0 for the phone login view and 1 for the account view, then closes the screen.
 * Acting on the choice is left to whatever subscribes to the event.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.LoginTypeEvent;

import de.greenrobot.event.EventBus;

/**
 * 平台账号登录
 */
public class CompanyAccountActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_account;
    }

    @Override
    protected void init() {
    }

    /**
     * Every close, including the two in onViewClicked, plays the dialog exit animation with no
     * enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.hd_dialog_view_out_anim);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_login_tv:
                EventBus.getDefault().post(new LoginTypeEvent(0));
                finish();
                break;
            case R.id.account_phone_tv:
                EventBus.getDefault().post(new LoginTypeEvent(1));
                finish();
                break;
        }
    }
}
