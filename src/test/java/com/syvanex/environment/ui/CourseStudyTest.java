/*
 * Robolectric tests that drive the course screens and the study tab of MainActivity against a
 * fresh BackendServer for each test, logging in with fixed phone numbers and then checking both
 * the views and the server's tables. Most tests reach a course through openCourse, which logs in,
 * starts the picture-text or video screen from a bare Activity and waits until the intro WebView
 * has loaded a URL; lessons then switches to the catalog tab and waits for rows. Timed behaviour
 * such as the video trial, in-video questions and study time is driven by pass, which advances the
 * main looper's clock. owns, coins and hasCollect read the server's userCourses, users and
 * courseOptions tables, so purchases, coin spending and collecting are checked where they are
 * stored. Tests that pay by Alipay set an answer on PayTask, and tearDown resets it after every
 * test.
 */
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
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.ShowImageActivity;
import com.alipay.sdk.app.PayTask;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Taking a course: details, lessons, buying, the video player, study records and the study tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CourseStudyTest {
    /**
     * Set again by AppHost.fresh() in every setUp; owns, coins and hasCollect all read from the
     * instance for the current test.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.fresh();
    }

    @After
    public void tearDown() {
        // Resets any answer a test gave PayTask, so the next test starts with none set.
        PayTask.setAnswer(null);
    }

    /**
     * Advances the main looper's clock by time so that delayed work posted up to that point runs,
     * then gives TestBackend.await one pass with a condition that is already true.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        TestBackend.await(() -> true);
    }

    /**
     * Looks up the fragment at index through the adapter of R.id.viewpager and returns its view;
     * on the course screens index 0 is the intro and index 1 is the catalog.
     */
    private static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return fragment.getView();
    }

    /** Opens a course as the shop lists do, and waits for its details. */
    private Activity openCourse(String phone, String courseId, boolean video) {
        AppHost.login(phone, "123456");
        // The course screen is started from this plain host activity, and AppHost.startNext then
        // returns the screen that start launched.
        Activity from = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // video selects the live/video screen, and false selects the picture-text screen; both
        // take only the course id.
        if (video) {
            CourseLiveActivity.start(from, courseId);
        } else {
            CoursePictureTextActivity.start(from, courseId);
        }
        return awaitDetail(AppHost.startNext());
    }

    /**
     * Counts the details as arrived once the intro WebView on page 0 has loaded any URL; it
     * returns the same activity so calls can be chained.
     */
    private static Activity awaitDetail(Activity course) {
        WebView intro = page(course, 0).findViewById(R.id.webView);
        TestBackend.await(() -> shadowOf(intro).getLastLoadedUrl() != null);
        return course;
    }

    /**
     * Selects the catalog tab by its label, then waits until the catalog list on page 1 has at
     * least one row; the list it returns is ready for clickRow and texts.
     */
    private static View lessons(Activity course) {
        AppHost.clickText(course.findViewById(R.id.tabs), "课程目录");
        View list = page(course, 1).findViewById(R.id.catalog_rv);
        TestBackend.await(() -> AppHost.list(list).getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Scans every userCourses row and is true only when one row matches both ids; both sides are
     * compared as strings.
     */
    private boolean owns(String userId, String courseId) {
        for (JsonElement e : TestBackend.rows(server, "userCourses")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && row.get("courseId").getAsString().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the user's integral field as a string, so a balance is compared in text form such as
     * "41".
     */
    private String coins(String userId) {
        return server.findBy("users", "userId", userId).get("integral").getAsString();
    }

    @Test
    public void pictureTextCourseShowsPriceIntroAndCatalog() {
        Activity course = openCourse("13800000004", "102", false);
        // The price line joins the yearly and lifetime prices; an unbought paid course shows the
        // buy bar, hides the join button and starts with the plain collect icon.
        assertEquals("¥109.00·年/¥319.00·永久", ((TextView) course.findViewById(R.id.course_price_tv)).getText().toString());
        assertEquals(View.VISIBLE, course.findViewById(R.id.buy_layout).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.course_join_btn).getVisibility());
        assertEquals(R.mipmap.collect_icon, shadowOf(((android.widget.ImageView) course.findViewById(R.id.right_menu2)).getDrawable()).getCreatedFromResId());
        WebView intro = page(course, 0).findViewById(R.id.webView);
        // The intro page loads the course's page from the local server, keyed by the course id.
        assertEquals("http://127.0.0.1/course/102", shadowOf(intro).getLastLoadedUrl());
        assertTrue(AppHost.texts(lessons(course)).containsAll(Arrays.asList("图解固废分类", "法规全文")));
    }

    @Test
    public void lessonsOpenOnlyWhenOwned() {
        // User 13800000004 does not own course 102, so tapping the first lesson only shows a
        // toast.
        Activity locked = openCourse("13800000004", "102", false);
        AppHost.clickRow(lessons(locked), 0);
        awaitToast("请先购买课程");

        // User 13800000001 owns course 102: lesson 0 opens ShowImageActivity with its picture, and
        // lesson 1 opens its PDF through an ACTION_VIEW intent.
        Activity owned = openCourse("13800000001", "102", false);
        View list = lessons(owned);
        AppHost.clickRow(list, 0);
        Intent image = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(image.getStringArrayListExtra("imgs").get(0).endsWith("/102-1.png"));

        AppHost.clickRow(list, 1);
        // The PDF intent does not start on the click itself, so the test waits for it before
        // reading it.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent file = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("application/pdf", file.getType());
        assertTrue(file.getData().getPath().endsWith("/102-2.pdf"));
    }

    @Test
    public void leavingRecordsStudyTimeAndRefreshesStudyTab() {
        AppHost.login("13800000001", "123456");
        // The study tab is opened first and kept so that the same MainActivity can be checked
        // after the course screen closes; 35 minutes is the user's starting total.
        MainActivity main = AppHost.mainOn(R.id.tab_study);
        TestBackend.await(() -> "35分钟".contentEquals(((TextView) main.findViewById(R.id.all_study_time)).getText()));

        // A controller is used here instead of openCourse so the test can drive pause, stop and
        // destroy itself.
        org.robolectric.android.controller.ActivityController<CoursePictureTextActivity> controller =
                org.robolectric.Robolectric.buildActivity(CoursePictureTextActivity.class,
                        new Intent().putExtra("courseId", "102")).setup();
        AppHost.clickRow(lessons(awaitDetail(controller.get())), 0);
        // 150 seconds is two and a half minutes; the asserts expect the total to go from 35 to 37
        // minutes and today's time to read 2 minutes, so the extra half minute is not shown.
        pass(Duration.ofSeconds(150));
        // Leaving the screen is what records the time, and the study tab updates without being
        // reopened.
        controller.pause().stop().destroy();
        TestBackend.await(() -> "37分钟".contentEquals(((TextView) main.findViewById(R.id.all_study_time)).getText()));
        assertEquals("2分钟", ((TextView) main.findViewById(R.id.today_study_time)).getText().toString());
    }

    @Test
    public void joiningFreeCourseMakesItMine() {
        // Course 203 is a free video course: it has no buy bar and shows a join button, and
        // joining shows a dialog and writes the ownership row for user 4.
        Activity course = openCourse("13800000004", "203", true);
        assertEquals(View.GONE, course.findViewById(R.id.buy_layout).getVisibility());
        assertTrue(course.findViewById(R.id.course_join_btn).isShown());
        click(course.getWindow().getDecorView(), R.id.course_join_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.await(() -> owns("4", "203"));
    }

    @Test
    public void buyingWithCoinsWechatAndAlipay() {
        Activity course = openCourse("13800000004", "102", false);
        click(course.getWindow().getDecorView(), R.id.course_buy_btn);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The lifetime option is chosen first, and user 4 has too few coins for it, so paying with
        // coins ends in a toast.
        click(sheet, R.id.price_forever_tv);
        click(sheet, R.id.buy_tv);
        awaitToast("学习币不足");

        // Choosing WeChat gives the toast saying the WeChat client must be installed.
        click(sheet, R.id.wx_layout);
        click(sheet, R.id.buy_tv);
        awaitToast("请您先安装微信客户端！");

        // With no answer set on PayTask, an Alipay attempt must not grant the course; the test
        // lets one real second pass and then checks that nothing changed.
        click(sheet, R.id.zfb_layout);
        click(sheet, R.id.buy_tv);
        // The deadline is one second of wall-clock time ahead, and await keeps polling until it
        // has passed, which gives a purchase time to appear if one had been made.
        long until = System.currentTimeMillis() + 1000;
        TestBackend.await(() -> System.currentTimeMillis() > until);
        assertFalse(owns("4", "102"));
        assertEquals(View.VISIBLE, course.findViewById(R.id.buy_layout).getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.course_join_btn).getVisibility());

        // 9000 is Alipay's success status; the reopened sheet still shows the lifetime price
        // ¥319.00 chosen earlier.
        PayTask.setAnswer(Collections.singletonMap("resultStatus", "9000"));
        click(course.getWindow().getDecorView(), R.id.course_buy_btn);
        assertEquals("¥319.00", ((TextView) sheet.findViewById(R.id.money_tv)).getText().toString());
        click(sheet, R.id.buy_tv);
        // After a successful payment the buy bar hides, a dialog shows the success text, and the
        // first lesson now opens.
        TestBackend.await(() -> course.findViewById(R.id.buy_layout).getVisibility() == View.GONE);
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("购买成功"));
        AppHost.clickRow(lessons(course), 0);
        assertEquals(ShowImageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinsEarnedByWatchingPayForACourse() {
        AppHost.login("13800000004", "123456");
        // With a count of 3, the watching helper leaves user 4 with a balance of 150 coins.
        AppHost.watchForCoins(server, "4", "105", 3);
        assertEquals("150", coins("4"));

        Activity course = openCourse("13800000004", "102", false);
        click(course.getWindow().getDecorView(), R.id.course_buy_btn);
        // No option is touched, so the sheet's default is paid; the balance falls from 150 to 41,
        // a drop of 109, which is the yearly price of course 102, so the default is the yearly
        // option paid in coins.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.buy_tv);
        TestBackend.await(() -> owns("4", "102"));
        TestBackend.await(() -> course.findViewById(R.id.buy_layout).getVisibility() == View.GONE);
        assertEquals("41", coins("4"));
    }

    @Test
    public void videoTrialPlaysThenOffersToBuy() {
        // User 4 does not own course 101: pressing play only warns, while the trial image starts a
        // limited preview.
        Activity course = openCourse("13800000004", "101", true);
        View player = course.findViewById(R.id.video_player);
        AppHost.clickText(player, "播放");
        awaitToast("请先购买课程");

        click(course.getWindow().getDecorView(), R.id.video_try_img);
        com.hengyi.fastvideoplayer.library.FastVideoPlayer video = (com.hengyi.fastvideoplayer.library.FastVideoPlayer) player;
        // At 59 seconds the end-of-trial text is absent, and two seconds later, at 61, it shows,
        // so the trial ends between those marks; the position taken then must stay the same five
        // seconds later, which shows playback stopped.
        pass(Duration.ofSeconds(59));
        assertFalse(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("试听结束，购买享听完整版"));
        pass(Duration.ofSeconds(2));
        long stopped = video.getCurrentPosition();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("试听结束，购买享听完整版"));
        pass(Duration.ofSeconds(5));
        assertEquals(stopped, video.getCurrentPosition());
    }

    @Test
    public void buyingDuringTheTrialCancelsItsEnd() {
        // The purchase happens 20 seconds into the trial; a further 45 seconds brings playback to
        // 65 seconds, past the point where the trial would have ended, and no end-of-trial text
        // may appear.
        Activity course = openCourse("13800000004", "101", true);
        click(course.getWindow().getDecorView(), R.id.video_try_img);
        pass(Duration.ofSeconds(20));
        PayTask.setAnswer(Collections.singletonMap("resultStatus", "9000"));
        click(course.getWindow().getDecorView(), R.id.course_buy_btn);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet, R.id.zfb_layout);
        click(sheet, R.id.buy_tv);
        TestBackend.await(() -> course.findViewById(R.id.buy_layout).getVisibility() == View.GONE);
        pass(Duration.ofSeconds(45));
        assertFalse(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("试听结束，购买享听完整版"));
    }

    @Test
    public void questionsPauseTheVideoUntilAnsweredRight() {
        // User 13800000001 owns course 101, so play starts at once; by 31 seconds a single-choice
        // question dialog has paused the video.
        Activity course = openCourse("13800000001", "101", true);
        com.hengyi.fastvideoplayer.library.FastVideoPlayer video = course.findViewById(R.id.video_player);
        AppHost.clickText(video, "播放");
        pass(Duration.ofSeconds(31));
        Dialog question = ShadowDialog.getLatestDialog();
        View form = question.getWindow().getDecorView();
        assertTrue(AppHost.texts(form).contains("排污许可证由哪个部门核发？  (单选)"));
        long paused = video.getCurrentPosition();
        // Row 1 is a wrong answer: the form shows the right answer and a resubmit label, stays
        // open, and three seconds later the position has not moved.
        AppHost.clickRow(form.findViewById(R.id.answer_rv), 1);
        click(form, R.id.answer_commit);
        assertTrue(AppHost.texts(form).containsAll(Arrays.asList("正确答案：A", "再次提交")));
        pass(Duration.ofSeconds(3));
        assertEquals(paused, video.getCurrentPosition());

        // Row 0 is the right answer: a toast shows, the dialog closes and playback resumes, so the
        // position moves past the paused value.
        AppHost.clickRow(form.findViewById(R.id.answer_rv), 0);
        click(form, R.id.answer_commit);
        awaitToast("恭喜你，答对了！");
        assertFalse(question.isShowing());
        pass(Duration.ofSeconds(3));
        assertTrue(video.getCurrentPosition() > paused);
    }

    @Test
    public void collectingFlipsIconOnBothScreens() {
        Activity course = openCourse("13800000004", "102", false);
        // Each tap on right_menu2 toggles a collect row for user 4 and course 102 on the server;
        // the test waits for the row to appear and then to go.
        click(course.getWindow().getDecorView(), R.id.right_menu2);
        TestBackend.await(() -> hasCollect("4", "102"));
        click(course.getWindow().getDecorView(), R.id.right_menu2);
        TestBackend.await(() -> !hasCollect("4", "102"));

        Activity video = openCourse("13800000004", "101", true);
        View player = video.findViewById(R.id.video_player);
        // On the video screen the collect control is the player's child at index 3; after two taps
        // the course is uncollected again and the icon is back to its white image.
        android.widget.ImageView icon = (android.widget.ImageView) ((android.view.ViewGroup) player).getChildAt(3);
        icon.performClick();
        TestBackend.await(() -> hasCollect("4", "101"));
        icon.performClick();
        TestBackend.await(() -> !hasCollect("4", "101"));
        assertEquals(R.mipmap.collect_icon_white, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * True only when courseOptions holds a row of type 4 for this user and course; rows of any
     * other type for the same pair are ignored.
     */
    private boolean hasCollect(String userId, String courseId) {
        for (JsonElement e : TestBackend.rows(server, "courseOptions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == 4 && o.get("userId").getAsString().equals(userId)
                    && o.get("courseId").getAsString().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sharingNeedsLogin() {
        Activity course = openCourse("13800000004", "102", false);
        // While a user is logged in, the share button opens a dialog.
        click(course.getWindow().getDecorView(), R.id.right_menu);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Activity video = openCourse("13800000004", "101", true);
        // After logout the dialog record is reset, so the earlier share dialog cannot satisfy the
        // null check; the player's child at index 2 is then clicked and no dialog may appear.
        com.syvanex.environment.App.get().logout();
        ShadowDialog.reset();
        ((android.view.ViewGroup) video.findViewById(R.id.video_player)).getChildAt(2).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void studyTabSummaryFiltersAndEmptyView() {
        // User 13800000001 has four courses, one finished and one in progress, and the rows show
        // progress of 50%, 100% and 0%.
        AppHost.login("13800000001", "123456");
        MainActivity main = AppHost.mainOn(R.id.tab_study);
        View list = main.findViewById(R.id.my_course_rv);
        // The list counts as loaded once either of these two titles is shown.
        TestBackend.await(() -> AppHost.texts(list).contains("设施巡检要点") || AppHost.texts(list).contains("环保设施运行管理"));
        assertEquals("4", ((TextView) main.findViewById(R.id.total_course_num)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.finish_course_num)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.study_course_num)).getText().toString());
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("已学：50%", "已学：100%", "已学：0%")));

        // Type filter item 2 keeps the solid waste law course and drops the air pollution one, and
        // item 0 shows both again.
        click(main.getWindow().getDecorView(), R.id.course_type_tv);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestBackend.await(() -> AppHost.texts(list).contains("固体废物污染环境防治法") && !AppHost.texts(list).contains("大气污染防治法解读"));
        click(main.getWindow().getDecorView(), R.id.course_type_tv);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // each filter's answer comes back before the next filter is sent, so answers cannot cross
        TestBackend.await(() -> AppHost.texts(list).containsAll(Arrays.asList("固体废物污染环境防治法", "大气污染防治法解读")));
        // Status filter item 2 keeps the air pollution course and drops the facility management
        // one, and item 0 brings it back.
        click(main.getWindow().getDecorView(), R.id.course_status_tv);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestBackend.await(() -> AppHost.texts(list).contains("大气污染防治法解读") && !AppHost.texts(list).contains("环保设施运行管理"));
        click(main.getWindow().getDecorView(), R.id.course_status_tv);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestBackend.await(() -> AppHost.texts(list).contains("环保设施运行管理"));
        // Company filter item 1 shows the discharge permit course and drops the air pollution one.
        click(main.getWindow().getDecorView(), R.id.course_company_tv);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestBackend.await(() -> AppHost.texts(list).contains("排污许可管理条例") && !AppHost.texts(list).contains("大气污染防治法解读"));

        // Rows in the study list open the video course screen.
        AppHost.clickRow(list, 0);
        assertEquals(CourseLiveActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

    }

    @Test
    public void emptyStudyListLeadsToShop() {
        // User 13800000003 has no courses, so the list shows an empty view whose link switches the
        // main pager to page 1.
        AppHost.login("13800000003", "123456");
        MainActivity main = AppHost.mainOn(R.id.tab_study);
        View list = main.findViewById(R.id.my_course_rv);
        TestBackend.await(() -> AppHost.texts(list).contains("还没有课程"));
        AppHost.clickText(list, "去选课");
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    @Test
    public void removingOnlyMyOwnCourses() {
        AppHost.login("13800000001", "123456");
        MainActivity main = AppHost.mainOn(R.id.tab_study);
        android.support.v7.widget.RecyclerView list = AppHost.list(main.findViewById(R.id.my_course_rv));
        TestBackend.await(() -> AppHost.texts(list).contains("排污许可管理条例"));
        // All four rows are checked: only the row with the discharge permit title hides its delete
        // icon, and every other row shows it.
        for (int i = 0; i < 4; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            boolean company = AppHost.texts(row).contains("排污许可管理条例");
            assertEquals(company ? View.GONE : View.VISIBLE, row.findViewById(R.id.course_delete_img).getVisibility());
        }
        // Deleting row 0 asks for confirmation first; confirming removes user 1's ownership of
        // course 101 on the server and removes the air pollution title from the list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.course_delete_img).performClick();
        TestBackend.await(() -> true);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("确定删除该课程？"));
        click(confirm.getWindow().getDecorView(), R.id.ensure_tv);
        TestBackend.await(() -> !owns("1", "101"));
        TestBackend.await(() -> !AppHost.texts(list).contains("大气污染防治法解读"));
    }
}
