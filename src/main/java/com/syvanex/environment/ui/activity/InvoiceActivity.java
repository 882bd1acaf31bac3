/*
 * Offers two invoice choices: the course layout opens MakeInvoiceActivity with 0 and the VIP
 * layout with 1. init has nothing to set up.
 */
package com.syvanex.environment.ui.activity;

import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;

public class InvoiceActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invioce;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_layout:
                MakeInvoiceActivity.start(mContext,0);
                break;
            case R.id.vip_layout:
                MakeInvoiceActivity.start(mContext,1);
                break;
        }
    }
}
