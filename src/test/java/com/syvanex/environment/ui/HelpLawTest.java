/*
 * Robolectric tests for the feedback and help screens reached from the Me tab, for the laws list
 * and for WebViewActivity, each run against a fresh BackendServer with user 13800000001 logged in
 * and MainActivity started. Tests move between screens by clicking views and taking the next
 * started activity from AppHost.startNext or from the application's started-intent queue, then
 * check texts, intent extras or rows in the server's tables.
 */
package com.syvanex.environment.ui;

import static com.syvanex.environment.AppHost.click;
import static com.syvanex.environment.AppHost.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.activity.FeedBackCommitActivity;
import com.syvanex.environment.ui.activity.HelpActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** Feedback, the help centre, laws and regulations, and web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HelpLawTest {
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHost.fresh();
        AppHost.login("13800000001", "123456");
        main = AppHost.start(MainActivity.class, null);
    }

    /**
     * Switches MainActivity to the Me tab by checking its radio button, then gives
     * TestBackend.await one pass before the tab's views are clicked.
     */
    private void meTab() {
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        TestBackend.await(() -> true);
    }

    @Test
    public void feedbackWithPhotoReachesTheStandIn() throws Exception {
        meTab();
        click(main.getWindow().getDecorView(), R.id.me_feedback_layout);
        Activity types = AppHost.startNext();
        TestBackend.await(() -> AppHost.texts(types.findViewById(R.id.feedback_rv)).contains("课程问题"));
        // Row 1 of the feedback types is picked, and the saved feedback below has type "2".
        AppHost.clickRow(types.findViewById(R.id.feedback_rv), 1);
        Activity commit = AppHost.startNext();
        assertTrue(commit instanceof FeedBackCommitActivity);
        View root = commit.getWindow().getDecorView();
        // Submitting with no text is refused with a toast, and the screen stays open for the text
        // to be typed.
        click(root, R.id.commit_tv);
        awaitToast("请输入反馈内容");
        ((EditText) commit.findViewById(R.id.feedback_et)).setText("视频偶尔卡顿");

        // Writes a two-byte file in the cache dir; its path is returned below as the selected
        // image, and the saved pics value must end with its name.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lag.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{4, 2});
        }
        // The photo button first shows an explaining dialog; permissions are granted before its
        // positive button is pressed, so that press leads on to a picker started for a result.
        click(root, R.id.feedback_photo);
        android.app.AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(hint).getMessage().toString().startsWith("云学堂将访问您的相机和相册"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hint.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
        Intent picker = shadowOf(commit).getNextStartedActivityForResult().intent;
        // The picker's result carries the file path in selectItems, which is the extra the commit
        // screen reads.
        shadowOf(commit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath()))));
        click(root, R.id.commit_tv);
        awaitToast("提交成功");
        assertTrue(commit.isFinishing());
        // The first feedbacks row holds the chosen type, the typed text and the picture name.
        JsonObject feedback = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("2", feedback.get("type").getAsString());
        assertEquals("视频偶尔卡顿", feedback.get("content").getAsString());
        assertTrue(feedback.get("pics").getAsString().endsWith("lag.png"));
    }

    @Test
    public void helpCategoriesThenArticles() {
        meTab();
        click(main.getWindow().getDecorView(), R.id.me_help_layout);
        Activity help = AppHost.startNext();
        assertTrue(help instanceof HelpActivity);
        View list = help.findViewById(R.id.feedback_rv);
        // The help list first shows categories; tapping one fills the same list with that
        // category's articles, and tapping an article opens its page URL.
        TestBackend.await(() -> AppHost.texts(list).contains("账号问题"));
        AppHost.clickRow(list, 0);
        TestBackend.await(() -> AppHost.texts(list).contains("如何修改登录密码"));
        AppHost.clickRow(list, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/article/8", web.getStringExtra("url"));
        // The first back tap returns the list to categories without finishing, and only the second
        // finishes the activity.
        click(help.getWindow().getDecorView(), R.id.back_img);
        assertTrue(AppHost.texts(list).contains("账号问题"));
        assertFalse(help.isFinishing());
        click(help.getWindow().getDecorView(), R.id.back_img);
        assertTrue(help.isFinishing());
    }

    @Test
    public void lawsByCategoryAndKeyword() {
        click(main.getWindow().getDecorView(), R.id.home_fa_tv);
        Activity laws = AppHost.startNext();
        // Search is tapped once, before the category tabs are awaited.
        click(laws.getWindow().getDecorView(), R.id.search_tv);
        TestBackend.await(() -> AppHost.texts(laws.findViewById(R.id.tabs)).contains("国家法规"));
        ViewPager pager = laws.findViewById(R.id.viewpager);
        View all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        TestBackend.await(() -> AppHost.texts(all).contains("中华人民共和国大气污染防治法"));
        assertTrue(AppHost.texts(all).containsAll(Arrays.asList("中华人民共和国环境保护法", "主席令第9号", "适用区域：全国", "发布日期:2014-04-24")));
        ((EditText) laws.findViewById(R.id.search_et)).setText("大气");
        // A keyword narrows page 0 to matching laws; the first row opens ArticleDetailActivity for
        // article 7 with share type 3.
        click(laws.getWindow().getDecorView(), R.id.search_tv);
        TestBackend.await(() -> !AppHost.texts(all).contains("中华人民共和国环境保护法"));
        AppHost.clickRow(all.findViewById(R.id.news_rv), 0);
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("7", article.getStringExtra("articleId"));
        assertEquals(3, article.getIntExtra("shareUrlType", 0));
        ((EditText) laws.findViewById(R.id.search_et)).setText("无此法规");
        // A keyword with no match leaves the list with zero rows.
        click(laws.getWindow().getDecorView(), R.id.search_tv);
        TestBackend.await(() -> AppHost.list(all.findViewById(R.id.news_rv)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void webPagesLoadUrlOrContent() {
        // With only a url extra the page loads that URL; with a content extra as well, the content
        // is what gets loaded as data.
        Activity page = AppHost.start(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "http://127.0.0.1/article/8"));
        assertEquals("http://127.0.0.1/article/8", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        Activity html = AppHost.start(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("content", "<p>说明</p>").putExtra("url", "x"));
        assertEquals("<p>说明</p>", shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadData().data);
    }
}
