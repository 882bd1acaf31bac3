package com.syvanex.environment.ui;

import static com.syvanex.environment.AppHost.click;
import static com.syvanex.environment.AppHost.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvanex.environment.App;
import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.ui.activity.BindPhoneActivity;
import com.syvanex.environment.ui.activity.ChangePswActivity;
import com.syvanex.environment.ui.activity.CompanyAccountActivity;
import com.syvanex.environment.ui.activity.EditNickActivity;
import com.syvanex.environment.ui.activity.InviteRecordActivity;
import com.syvanex.environment.ui.activity.LoginActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.MyCoinActivity;
import com.syvanex.environment.ui.activity.PersonalActivity;
import com.syvanex.environment.ui.activity.PhoneCodeActivity;
import com.syvanex.environment.ui.activity.ShareCodeActivity;
import com.syvanex.environment.ui.activity.WebViewActivity;
import com.syvanex.environment.utils.SpUtil;
import com.umeng.socialize.UMShareAPI;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The account jobs, from the main screen or the login screen as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Run before every test so that a token, bus subscribers or changed rows from an earlier
        // test do not carry over.
        server = AppHost.fresh();
    }

    @After
    public void tearDown() {
        // Clears the sign-in answer that the WeChat test sets, so the next test again starts with
        // none.
        UMShareAPI.setSignInAnswer(null);
    }

    // ---- helpers ----

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Returns the fragment's root view, which is null until the pager has attached that fragment;
     * tests call it for pages 0 and 1 right after the login screen opens.
     */
    private static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return fragment.getView();
    }

    /** The login screen as the Me tab opens it without a token. */
    private LoginActivity openLogin() {
        // With no token, choosing the Me tab makes the app start LoginActivity, and startNext
        // turns that intent into a running screen.
        MainActivity main = AppHost.mainOn(R.id.tab_me);
        LoginActivity login = (LoginActivity) AppHost.startNext();
        // A condition that is already true still runs one idle pass, which lets posted layout work
        // settle.
        TestBackend.await(() -> true);
        return login;
    }

    private String sentCode(String phone) {
        TestBackend.await(() -> server.smsCodes.containsKey(phone));
        return server.smsCodes.get(phone);
    }

    private static Class<?> nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null both when nothing was started and when the intent names no component, such
        // as an implicit intent.
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private MainActivity mainOnMeTab() {
        AppHost.login("13800000001", "123456");
        MainActivity main = AppHost.mainOn(R.id.tab_me);
        // User info loads asynchronously, so this waits until the seed account's nickname appears
        // on the Me tab.
        TestBackend.await(() -> "张敏".contentEquals(((TextView) main.findViewById(R.id.me_name_tv)).getText()));
        return main;
    }

    // ---- jobs ----

    @Test
    public void loginWithPasswordChecksFieldsAndRemembersPhoneOnly() {
        LoginActivity login = openLogin();
        View account = page(login, 0);
        click(account, R.id.login_tv);
        awaitToast("请输入手机号");
        type(account, R.id.phone_et, "13800000001");
        click(account, R.id.login_tv);
        awaitToast("请输入密码");
        type(account, R.id.psw_et, "654321");
        click(account, R.id.login_tv);
        awaitToast("账号或密码错误");

        // Remember-account is ticked before the successful login; the assertions below show that
        // only the phone is kept and the stored password is empty.
        click(account, R.id.remember_account);
        type(account, R.id.psw_et, "123456");
        click(account, R.id.login_tv);
        // On success the login screen finishes itself.
        TestBackend.await(login::isFinishing);
        assertFalse(App.get().getToken().isEmpty());
        // The token must be held both in memory and in shared preferences.
        assertEquals(App.get().getToken(), SpUtil.getToken(login));
        assertEquals(MainActivity.class, nextStarted());

        // A new login screen shows whether the remembered phone is filled in again.
        LoginActivity next = AppHost.start(LoginActivity.class, null);
        TestBackend.await(() -> true);
        View again = page(next, 0);
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.phone_et)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.psw_et)).getText().toString());
        assertEquals("", SpUtil.getParam(login, "psw", ""));
    }

    @Test
    public void loginWithSmsCodeAfterSwitchingKind() {
        LoginActivity login = openLogin();
        View page = page(login, 0);
        // Another-login opens CompanyAccountActivity as a chooser, and choosing phone login
        // switches page 0 to its code layout.
        click(page, R.id.other_login_tv);
        Activity chooser = AppHost.startNext();
        assertTrue(chooser instanceof CompanyAccountActivity);
        click(chooser.getWindow().getDecorView(), R.id.phone_login_tv);
        assertEquals(View.VISIBLE, page.findViewById(R.id.code_login_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.account_login_container).getVisibility());

        type(page, R.id.login_phone_et, "13800000002");
        click(page, R.id.login_get_code_tv);
        // The countdown label shows its starting value straight after the tap.
        assertEquals("重发验证码(60)", ((TextView) page.findViewById(R.id.login_get_code_tv)).getText().toString());
        String code = sentCode("13800000002");
        type(page, R.id.login_phone_et, "13800000003");
        type(page, R.id.login_code_et, code);
        click(page, R.id.code_login_tv);
        awaitToast("验证码错误");

        type(page, R.id.login_phone_et, "13800000002");
        click(page, R.id.code_login_tv);
        TestBackend.await(login::isFinishing);
        assertEquals("李强", App.get().getUserInfo().getUser().getNickName());
    }

    @Test
    public void registerCompanyChecksInOrderThenLogsIn() {
        LoginActivity login = openLogin();
        View page = page(login, 1);
        // Each row holds the id name of a field, the text to type into it, and the toast expected
        // after tapping register; the first row types nothing, so all fields are empty.
        String[][] steps = {
                {null, null, "请输入公司名称"}, {"company_et", "清水环境", "请输入手机号"},
                {"phone_et", "13900000009", "请输入密码"}, {"psw_et", "abc123", "请再次输入密码"},
                {"psw_again_et", "abc124", "两次输入的密码不一致"}, {"psw_again_et", "abc123", "请输入验证码"}};
        for (String[] step : steps) {
            if (step[0] != null) {
                // Ids are looked up by name so that the table can hold plain strings.
                type(page, login.getResources().getIdentifier(step[0], "id", login.getPackageName()), step[1]);
            }
            click(page, R.id.register_tv);
            awaitToast(step[2]);
        }
        // The code is requested only after every other check has passed.
        click(page, R.id.get_code_tv);
        type(page, R.id.code_et, sentCode("13900000009"));
        click(page, R.id.register_tv);
        TestBackend.await(login::isFinishing);
        assertEquals("清水环境", App.get().getUserInfo().getUser().getDeptName());
        assertEquals(MainActivity.class, nextStarted());
        assertNotNull(server.findBy("depts", "deptName", "清水环境"));
    }

    @Test
    public void wechatSignInFailsWithoutAppThenLogsInAndBindsPhone() {
        LoginActivity login = openLogin();
        View page = page(login, 1);
        click(page, R.id.weixin_tv);
        // With no sign-in answer set, the WeChat tap fails with an app-not-installed toast.
        awaitToast("授权失败：没有安装应用");

        UMShareAPI.setSignInAnswer(Collections.singletonMap("uid", "wx-openid-7"));
        click(page, R.id.weixin_tv);
        TestBackend.await(login::isFinishing);
        assertEquals("微信用户", App.get().getUserInfo().getUser().getNickName());
        // After a WeChat login the next screen the app opens is BindPhoneActivity.
        Activity bind = AppHost.startNext();
        assertTrue(bind instanceof BindPhoneActivity);

        View root = bind.getWindow().getDecorView();
        type(root, R.id.phone_et, "13900000010");
        click(root, R.id.phone_code_tv);
        type(root, R.id.code_et, sentCode("13900000010"));
        click(root, R.id.next_tv);
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        // The bound phone must be saved on the user row found by the WeChat openId.
        assertEquals("13900000010", server.findBy("users", "openId", "wx-openid-7").get("phone").getAsString());
    }

    @Test
    public void forgottenPasswordSetsNewOne() {
        LoginActivity login = openLogin();
        click(page(login, 0), R.id.forget_psw_tv);
        Activity phoneCode = AppHost.startNext();
        assertTrue(phoneCode instanceof PhoneCodeActivity);
        View root = phoneCode.getWindow().getDecorView();
        // Next with an empty phone is rejected first; once a code has been requested, an empty
        // code field is rejected.
        click(root, R.id.next_tv);
        awaitToast("请输入手机号");
        type(root, R.id.phone_et, "13800000004");
        click(root, R.id.phone_code_tv);
        click(root, R.id.next_tv);
        awaitToast("请输入验证码");
        type(root, R.id.code_et, sentCode("13800000004"));
        // A valid code moves on to ChangePswActivity.
        click(root, R.id.next_tv);

        Activity change = AppHost.startNext();
        assertTrue(change instanceof ChangePswActivity);
        View form = change.getWindow().getDecorView();
        type(form, R.id.psw_et, "new-pass");
        type(form, R.id.psw_again_et, "new-pass");
        click(form, R.id.take_psw_tv);
        awaitToast("修改密码成功");

        assertEquals("账号或密码错误", loginError("13800000004", "123456"));
        AppHost.login("13800000004", "new-pass");
        assertEquals("陈晨", App.get().getUserInfo().getUser().getNickName());
    }

    private static String loginError(String phone, String password) {
        final String[] message = new String[1];
        Api.getService(AccountApi.class).login(phone, password).startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                message[0] = "";
            }

            @Override
            public void onApiError(int code, String msg, String data) {
                message[0] = msg;
            }
        });
        TestBackend.await(() -> message[0] != null);
        return message[0];
    }

    @Test
    public void meTabShowsUserAndOpensEveryEntry() {
        MainActivity main = mainOnMeTab();
        // The seed manager account shows an age suffix, its company, the buy-membership prompt and
        // the manager menu.
        assertTrue(((TextView) main.findViewById(R.id.me_age_tv)).getText().toString().endsWith("岁"));
        assertEquals("绿源环保科技", ((TextView) main.findViewById(R.id.me_company_tv)).getText().toString());
        assertEquals("去购买会员", ((TextView) main.findViewById(R.id.me_vip_deadline)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.manager_menu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.staff_menu).getVisibility());

        // nextStarted takes each intent off the queue, so every pass sees only the screen its own
        // tap opened; the resource entry name labels any entry that opened nothing.
        int[] entries = {R.id.qrcode_img, R.id.me_vip_deadline, R.id.me_company_layout, R.id.my_coin_tv,
                R.id.my_collect_tv, R.id.me_course_layout, R.id.me_invite_record_layout, R.id.me_staff_layout,
                R.id.me_subscribe_layout, R.id.me_help_layout, R.id.me_feedback_layout, R.id.me_invoice_layout};
        for (int id : entries) {
            click(main.getWindow().getDecorView(), id);
            assertNotNull(main.getResources().getResourceEntryName(id), nextStarted());
        }
        click(main.getWindow().getDecorView(), R.id.me_privacy_layout);
        // Read raw because the privacy entry's target is checked by class name together with its
        // url extra.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://eduapi.example/article_info?id=9&type=2", web.getStringExtra("url"));
        click(main.getWindow().getDecorView(), R.id.mineTelTv);
        // The phone entry starts an ACTION_DIAL intent rather than one of the app's activities.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        click(main.getWindow().getDecorView(), R.id.me_version_layout);
        awaitToast("已经是最新版本");
    }

    @Test
    public void employeeSeesMembershipAndStaffMenu() {
        AppHost.login("13800000002", "123456");
        MainActivity main = AppHost.mainOn(R.id.tab_me);
        // The employee account shows the company-membership label and gets the staff menu in place
        // of the manager menu.
        TestBackend.await(() -> "企业认证会员".contentEquals(((TextView) main.findViewById(R.id.me_vip_deadline)).getText()));
        assertEquals(View.GONE, main.findViewById(R.id.manager_menu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.staff_menu).getVisibility());
    }

    @Test
    public void personalPageSavesNickAndLogsOut() {
        MainActivity main = mainOnMeTab();
        click(main.getWindow().getDecorView(), R.id.me_company_layout);
        Activity personal = AppHost.startNext();
        assertTrue(personal instanceof PersonalActivity);
        assertEquals("张敏", ((TextView) personal.findViewById(R.id.personal_nick_tv)).getText().toString());

        click(personal.getWindow().getDecorView(), R.id.personal_nick_layout);
        Activity edit = AppHost.startNext();
        assertTrue(edit instanceof EditNickActivity);
        type(edit.getWindow().getDecorView(), R.id.nick_et, "张小敏");
        click(edit.getWindow().getDecorView(), R.id.right_tv);
        TestBackend.await(() -> "张小敏".contentEquals(((TextView) main.findViewById(R.id.me_name_tv)).getText()));
        assertEquals("张小敏", server.findBy("users", "userId", "1").get("nickName").getAsString());

        // Logging out returns the main screen to its home tab, clears the token and starts no
        // screen.
        click(personal.getWindow().getDecorView(), R.id.logout_tv);
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        assertTrue(TextUtils.isEmpty(App.get().getToken()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((RadioButton) main.findViewById(R.id.tab_study)).setChecked(true);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class, nextStarted());
    }

    @Test
    public void qrCodeShowsAndShares() {
        MainActivity main = mainOnMeTab();
        click(main.getWindow().getDecorView(), R.id.qrcode_img);
        Activity share = AppHost.startNext();
        assertTrue(share instanceof ShareCodeActivity);
        // The share image must already be drawn as a bitmap.
        assertTrue(((ImageView) share.findViewById(R.id.share_img)).getDrawable() instanceof BitmapDrawable);
        click(share.getWindow().getDecorView(), R.id.right_menu);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the WeChat share icon dismisses the dialog.
        dialog.findViewById(R.id.weixin_icon).performClick();
        TestBackend.await(() -> true);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void coinsShowTheUsersCoins() {
        MainActivity main = mainOnMeTab();
        // The row is changed after login, so the values shown can only come from a request made
        // after this edit.
        JsonObject user = server.findBy("users", "userId", "1");
        user.addProperty("totalIntegral", "12");
        user.addProperty("integral", "7");
        click(main.getWindow().getDecorView(), R.id.my_coin_tv);
        Activity coins = AppHost.startNext();
        assertTrue(coins instanceof MyCoinActivity);
        TestBackend.await(() -> "7".contentEquals(((TextView) coins.findViewById(R.id.coin_current_tv)).getText()));
        assertEquals("12", ((TextView) coins.findViewById(R.id.coin_all_tv)).getText().toString());
    }

    @Test
    public void inviteRecordsListInvitedUsers() {
        MainActivity main = mainOnMeTab();
        click(main.getWindow().getDecorView(), R.id.me_invite_record_layout);
        Activity records = AppHost.startNext();
        assertTrue(records instanceof InviteRecordActivity);
        View list = records.findViewById(R.id.record_rv);
        // The list fills asynchronously; the test waits for one invited name, then checks all
        // three.
        TestBackend.await(() -> AppHost.texts(list).contains("王芳"));
        assertTrue(AppHost.texts(list).containsAll(java.util.Arrays.asList("李强", "王芳", "陈晨")));
    }
}
