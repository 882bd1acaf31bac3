/*
 * Hosts five tab pages in a pager driven by a radio group, and gates the study and me tabs behind
 * a stored token. On start it registers with EventBus, fetches the user profile if logged in, and
 * asks the server whether an update exists. Event handlers switch tabs on request, return to home
 * on logout, and send the user to login when the token is rejected. Registration is undone in
 * onDestroy.
 */
package com.syvanex.environment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.MainPagerAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CheckVersionBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.dialog.UpdateDialog;
import com.syvanex.environment.event.ShowShopEvent;
import com.syvanex.environment.event.StudyShowEvent;
import com.syvanex.environment.ui.fragment.TabHomeFragment;
import com.syvanex.environment.ui.fragment.TabMeFragment;
import com.syvanex.environment.ui.fragment.TabShopFragment;
import com.syvanex.environment.ui.fragment.TabStudyFragment;
import com.syvanex.environment.ui.fragment.TabTopicFragment;
import com.syvanex.environment.ui.view.viewpager.NoScrollViewPager;
import com.valvorio.netlibrary.net.event.LoginFailureEvent;
import com.valvorio.netlibrary.net.event.LogoutEvent;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
  NoScrollViewPager mainPager;
  RadioGroup radioGroup;
  TextView tabStudy;
  /**
   * Time of the last back press that showed the exit hint; it stays zero until the first press.
   */
  private long clickTime;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void init() {
    EventBus.getDefault().register(this);
    radioGroup.setOnCheckedChangeListener(this);
    List<Fragment> list = new ArrayList<>();
    list.add(new TabHomeFragment());
    list.add(new TabShopFragment());
    list.add(new TabStudyFragment());
    list.add(new TabTopicFragment());
    list.add(new TabMeFragment());
    MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), list);
    // A limit of 5 with five pages keeps every page alive, so switching tabs does not rebuild
    // them.
    mainPager.setOffscreenPageLimit(5);
    mainPager.setAdapter(adapter);
    getUserInfo();
    checkVersion();
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // The study label is reset to the plain color first and recolored only when the study page is
    // actually shown.
    tabStudy.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
    switch (checkedId) {
      case R.id.tab_study:
        // Without a token the tab change is undone: login opens and the radio button matching the
        // current page is checked again, which calls back here with that button's id. This relies
        // on the radio children being in page order; for example, on page 0, child 0 (home) is
        // rechecked.
        if (!TextUtils.isEmpty(App.get().getToken())) {
          mainPager.setCurrentItem(2, false);
          tabStudy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));

        } else {
          startActivity(new Intent(this, LoginActivity.class));
          mainPager.setCurrentItem(mainPager.getCurrentItem(), false);
          ((RadioButton) group.getChildAt(mainPager.getCurrentItem())).setChecked(true);
        }
        break;
      case R.id.tab_topic:
        mainPager.setCurrentItem(3, false);
        break;
      case R.id.tab_me:
        if (!TextUtils.isEmpty(App.get().getToken())) {
          mainPager.setCurrentItem(4, false);
        } else {
          startActivity(new Intent(this, LoginActivity.class));
          mainPager.setCurrentItem(mainPager.getCurrentItem(), false);
          ((RadioButton) group.getChildAt(mainPager.getCurrentItem())).setChecked(true);
        }
        break;
      case R.id.tab_shop:
        mainPager.setCurrentItem(1, false);
        break;
      case R.id.tab_home:
        mainPager.setCurrentItem(0, false);
        break;
    }
  }

  private void getUserInfo() {
    // Skipped entirely when no token is stored; a result only updates the app-wide user record.
    if (!TextUtils.isEmpty(App.get().getToken())) {
      Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
        @Override
        public void onSuccess(UserInfoBean.UserBean userInfoBean) {
          App.get().refreshUserInfo(userInfoBean);
        }
      });
    }
  }

  private void checkVersion() {
    Api.getService(AccountApi.class).checkVersion("android").startSub(new XYObserver<CheckVersionBean>() {
      @Override
      public void onSuccess(CheckVersionBean checkVersionBean) {
        // 发现新版本，提示用户更新
        if (checkVersionBean.getAppId() > 10) {
          new UpdateDialog(mContext, checkVersionBean.getUrl()).show();
        }
      }
    });
  }

  public void onEventMainThread(LoginFailureEvent event) {
    App.get().tokenLose();
    // Login is started from whatever activity is current rather than from this one, so it opens on
    // top of the screen the user is on.
    Activity activity = App.get().getCurrentActivity();
    activity.startActivity(new Intent(activity, LoginActivity.class));
  }

  public void onEventMainThread(LogoutEvent event) {
    radioGroup.check(R.id.tab_home);
    mainPager.setCurrentItem(0, false);
  }

  /**
   * Checking the radio child also runs onCheckedChanged; the page and label color are then set
   * here directly as well.
   */
  public void onEventMainThread(StudyShowEvent event) {
    ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
    mainPager.setCurrentItem(2, false);
    tabStudy.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
  }

  public void onEventMainThread(ShowShopEvent event) {
    ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
    mainPager.setCurrentItem(1, false);
    tabStudy.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
  }

  @Override
  public void onBackPressed() {
    // Exit needs two presses within 2000 ms. A press at t=10000 after none shows the hint and
    // stores 10000. A second press at t=11500 comes 1500 ms later and exits, while one at t=12500
    // shows the hint again.
    if (System.currentTimeMillis() - clickTime > 2000) {
      // 2秒后将时间点更新为当次执行系统方法的时间点
      clickTime = System.currentTimeMillis();
      Toast.makeText(this, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
