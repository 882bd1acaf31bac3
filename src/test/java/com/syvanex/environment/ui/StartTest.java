/*
 * Robolectric tests that run the launcher and main screens against the backend from
 * AppHost.fresh(), which setUp fetches again before each test along with a fixed ANDROID_ID.
 * setVersion edits that backend's JSON data before MainActivity starts, so the version check reads
 * the new appId. The tests cover the agreement dialog on first start, tabs that need a login,
 * leaving with two back presses, the update dialog, and a refused token sending the user to
 * LoginActivity.
 */
package com.syvanex.environment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvanex.environment.App;
import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.ui.activity.LauncherActivity;
import com.syvanex.environment.ui.activity.LoginActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.utils.SpUtil;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The app's start, the main screen's tabs, the version check and a refused login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Backend from AppHost.fresh(), reassigned in setUp before every test; setVersion changes its
     * data in place.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.fresh();
        // firstStartAsksAgreementThenSetsUpAndShowsMain checks that App.getAndroidId() returns
        // this value once the agreement is accepted.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-a1");
    }

    /**
     * Overwrites appId under versions.android in the server's JSON. Both objects must already
     * exist, because Gson's getAsJsonObject gives null for a missing member and the next call
     * would then throw. versionCheckShowsUpdateOnlyForNewerApp shows the rule: 10 gives no update
     * dialog and 11 gives one, so most tests set 10 to keep a dialog out of the way.
     */
    private void setVersion(int appId) {
        JsonObject android = server.data.getAsJsonObject("versions").getAsJsonObject("android");
        android.addProperty("appId", appId);
    }

    @Test
    public void firstStartAsksAgreementThenSetsUpAndShowsMain() {
        Activity launcher = AppHost.start(LauncherActivity.class, null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // No RTM client exists while the agreement dialog is showing; it appears only after the
        // user accepts.
        assertNull(App.get().getRtmClient());
        // The agreement text carries two clickable spans, and the test expects them to cover the
        // service agreement title and then the privacy policy title.
        Spanned links = (Spanned) ((TextView) tip.findViewById(R.id.private_tv)).getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals("《服务协议》", links.subSequence(links.getSpanStart(spans[0]), links.getSpanEnd(spans[0])).toString());
        assertEquals("《隐私政策》", links.subSequence(links.getSpanStart(spans[1]), links.getSpanEnd(spans[1])).toString());

        // Accepting creates the client, records ANDROID_ID, finishes the launcher and starts
        // MainActivity, whose pager has 5 pages.
        tip.findViewById(R.id.ensure_tv).performClick();
        assertNotNull(App.get().getRtmClient());
        assertEquals("device-a1", App.get().getAndroidId());
        assertTrue(launcher.isFinishing());
        Activity main = AppHost.startNext();
        assertTrue(main instanceof MainActivity);
        assertEquals(5, ((ViewPager) main.findViewById(R.id.main_pager)).getAdapter().getCount());
    }

    @Test
    public void decliningLeavesAndLaterStartSkipsAgreement() {
        Activity launcher = AppHost.start(LauncherActivity.class, null);
        // Cancelling finishes the launcher, and the application starts no other activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Writes the same agree_rule flag that accepting would store. With it set, a later start
        // skips the dialog, finishes right away and goes straight to MainActivity.
        SpUtil.setParam(RuntimeEnvironment.getApplication(), "agree_rule", true);
        Activity again = AppHost.start(LauncherActivity.class, null);
        assertTrue(again.isFinishing());
        assertTrue(AppHost.startNext() instanceof MainActivity);
    }

    /**
     * Without a token, checking the Me tab leaves the pager on the shop page (item 1), checks the
     * shop tab again and launches LoginActivity. After AppHost.login, the study tab opens item 2
     * and Me opens item 4.
     */
    @Test
    public void studyAndMeNeedTokenOtherTabsDoNot() {
        setVersion(10);
        MainActivity main = AppHost.start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.main_pager);
        ((RadioButton) main.findViewById(R.id.tab_shop)).setChecked(true);
        assertEquals(1, pager.getCurrentItem());
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_shop)).isChecked());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppHost.login("13800000001", "123456");
        ((RadioButton) main.findViewById(R.id.tab_study)).setChecked(true);
        assertEquals(2, pager.getCurrentItem());
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        setVersion(10);
        MainActivity main = AppHost.start(MainActivity.class, null);
        // Both presses happen at once, well inside the two-second window, so only the second press
        // finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionCheckShowsUpdateOnlyForNewerApp() {
        setVersion(10);
        AppHost.start(MainActivity.class, null);
        // The condition is true from the start; the assertion below accepts either no dialog at
        // all or one that is not showing.
        TestBackend.await(() -> true);
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(before == null || !before.isShowing());

        setVersion(11);
        AppHost.start(MainActivity.class, null);
        // With appId 11 the update dialog must appear, and cancel_tv must close it.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.cancel_tv).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void refusedTokenOpensLogin() {
        setVersion(10);
        AppHost.start(MainActivity.class, null);
        // Gson builds a bean whose only field is the token, so the next request carries a token
        // the backend refuses.
        App.get().refreshUserInfo(new Gson().fromJson("{\"token\":\"expired\"}", UserInfoBean.class));
        Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
            @Override
            public void onSuccess(UserInfoBean.UserBean user) {
            }
        });
        // The test waits until the app has cleared the token to the empty string; "".equals also
        // copes with a null token. It then expects LoginActivity to be the next activity started.
        TestBackend.await(() -> "".equals(App.get().getToken()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
