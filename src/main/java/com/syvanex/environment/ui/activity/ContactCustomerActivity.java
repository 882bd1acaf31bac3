/*
 * Shows the contact-customer layout and has no behavior of its own; init does nothing.
 */
package com.syvanex.environment.ui.activity;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;

public class ContactCustomerActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_customer;
    }


    @Override
    protected void init() {

    }
}
