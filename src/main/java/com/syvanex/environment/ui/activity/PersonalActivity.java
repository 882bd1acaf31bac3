/*
 * Fills the profile views once in init from the user held by App, then listens on the EventBus for
 * UpdateNickEvent. Editing goes out to EditNickActivity with the current label text; the new nick
 * comes back as an event, is sent with updateUserInfo, and only on success is the label changed
 * and UpdateUserInfoEvent posted. Logout posts LogoutEvent, clears the login through App.logout
 * and closes the screen.
 */
package com.syvanex.environment.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.UpdateNickEvent;
import com.syvanex.environment.event.UpdateUserInfoEvent;
import com.syvanex.environment.ui.fragment.MyTopicFragment;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.StringUtil;
import com.valvorio.netlibrary.net.event.LogoutEvent;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

/**
 * 个人信息: the user's avatar, nick, sex, age and company, the nick edited through
 * EditNickActivity, the user's own topics, and logging out.
 */
public class PersonalActivity extends BaseActivity {
    /**
     * Kept as a field because the edit click reads it and the nick event handler writes it after
     * init.
     */
    private TextView nickTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy, so nick events are handled only while this
        // screen exists.
        EventBus.getDefault().register(this);
        nickTv = findViewById(R.id.personal_nick_tv);
        // getUserInfo() and getUser() are dereferenced without checks, so a user must be loaded
        // before this screen opens.
        UserInfoBean.UserBean user = App.get().getUserInfo().getUser();
        GlideUtil.loadCircle((ImageView) findViewById(R.id.personal_head), R.drawable.default_head, user.getAvatar());
        nickTv.setText(user.getNickName());
        ((TextView) findViewById(R.id.personal_sex_tv)).setText(user.getSex() == 0 ? "男" : "女");
        ((TextView) findViewById(R.id.personal_age_tv)).setText(StringUtil.getAgeByBirth(user.getBirthday()) + "岁");
        ((TextView) findViewById(R.id.personal_company_tv)).setText(user.getDeptName());
        findViewById(R.id.personal_nick_layout).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EditNickActivity.class);
            // The label's current text is what the editor starts from, so after a successful
            // change it already holds the new nick.
            intent.putExtra("nick", nickTv.getText().toString());
            startActivity(intent);
        });
        findViewById(R.id.logout_tv).setOnClickListener(v -> {
            EventBus.getDefault().post(new LogoutEvent());
            App.get().logout();
            finish();
        });
        MyTopicFragment topicFragment = new MyTopicFragment();
        // The fragment is marked visible before it is added, as no pager here would set this hint
        // for it.
        topicFragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.personal_topic_container, topicFragment).commit();
    }

    public void onEventMainThread(UpdateNickEvent event) {
        // The field name "nickName" and the new value are sent as a single-field update.
        Api.getService(AccountApi.class).updateUserInfo("nickName", event.nick)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The label is set from the event's nick, not from the reply string s; on
                        // failure the label keeps the old nick.
                        nickTv.setText(event.nick);
                        showToast("修改成功");
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                    }

                    @Override
                    public void onApiError(int code, String errMsg, String errDetail) {
                        // super keeps the observer's default error handling before the toast with
                        // the server's message.
                        super.onApiError(code, errMsg, errDetail);
                        showToast(errMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
