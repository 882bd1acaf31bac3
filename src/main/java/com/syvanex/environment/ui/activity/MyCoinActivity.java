/*
 * Shows the user's total and current coin counts, taken from a profile request, beside a web view
 * of the earning rules.
 */
package com.syvanex.environment.ui.activity;

import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.ui.view.MyWebView;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

public class MyCoinActivity extends BaseActivity {
  TitleView titleView;
  TextView coinAllTv;
  TextView coinCurrentTv;
  MyWebView webViewRule;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_coin;
  }

  @Override
  protected void init() {
    // The rules page loads independently of the profile request below, so it appears even if that
    // request fails.
    webViewRule.loadUrl("https://service.example/article_info?id=9&type=3");
    getUserInfo();
  }

  private void getUserInfo() {
    // Only onSuccess is handled, so both labels keep their layout text until a response arrives.
    Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
      @Override
      public void onSuccess(UserInfoBean.UserBean bean) {
        coinAllTv.setText(bean.getTotalIntegral());
        coinCurrentTv.setText(bean.getIntegral());
      }
    });
  }
}
