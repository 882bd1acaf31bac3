/*
 * Robolectric tests for the home tab and the screens its shortcuts open, each starting
 * MainActivity against a fresh BackendServer and waiting until the news tabs have arrived. next
 * takes the application's next started intent, so each call uses up one start, and page returns
 * the view of a fragment from a given ViewPager by index. The tests check the banner's size,
 * paging and clicks, the notice marquee, the news, plan and notice lists with their filters, and
 * the read state written to the server's noticeReads and talkOptions tables.
 */
package com.syvanex.environment.ui;

import static com.syvanex.environment.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.activity.CourseRankActivity;
import com.syvanex.environment.ui.activity.FaListActivity;
import com.syvanex.environment.ui.activity.LiveListActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.NewsListActivity;
import com.syvanex.environment.ui.activity.NoticeActivity;
import com.syvanex.environment.ui.activity.PlanListActivity;
import com.syvanex.environment.ui.activity.WebViewActivity;
import com.syvanex.environment.ui.view.marqueeView.MarqueeView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** The home tab, the news and plan lists, and the notices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeNewsTest {
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHost.fresh();
        main = AppHost.start(MainActivity.class, null);
        // setUp makes no login, and it waits for the news category tabs so each test starts with
        // the home data loaded.
        TestBackend.await(() -> AppHost.texts(main.findViewById(R.id.tabs)).contains("行业新闻"));
    }

    /**
     * Removes and returns the next started activity intent, so two calls return two different
     * starts.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View page(Activity activity, int pagerId, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void bannersTurnAndOpenTheirPage() {
        View banner = main.findViewById(R.id.top_banner);
        // The banner's height is set to 9/16 of its width by integer division; a width of 720
        // gives 405.
        assertEquals(banner.getLayoutParams().width * 9 / 16, banner.getLayoutParams().height);
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        TestBackend.await(() -> pages.getAdapter() != null);
        int first = pages.getCurrentItem();
        View shown = null;
        // The page on screen is the child whose left edge equals the pager's scroll position.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                shown = pages.getChildAt(i);
            }
        }
        shown.performClick();
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/banner/env-day", web.getStringExtra("url"));
        // Six seconds of looper time turns the banner forward by exactly one item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(first + 1, pages.getCurrentItem());
    }

    @Test
    public void marqueeRunsFiveNewestNotices() {
        MarqueeView marquee = main.findViewById(R.id.notice_marquee);
        // The marquee holds five notices; only the first three titles are compared in order, and
        // the maintenance notice must not be among the five.
        TestBackend.await(() -> marquee.getChildCount() == 5);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < marquee.getChildCount(); i++) {
            titles.add(((TextView) marquee.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("学习币规则更新", "直播：环保督察应对", "企业会员限时优惠", "新版排放标准课程上线", "春节放假安排").subList(0, 3),
                titles.subList(0, 3));
        assertFalse(titles.contains("平台升级维护通知"));
        assertTrue(marquee.isFlipping());
    }

    @Test
    public void newsTabsListAndOpenArticles() {
        // Page 0 lists all news, while page 2, picked by its tab label, keeps the conference story
        // and drops the standards story; its row 0 opens article 2 with its URL.
        View all = page(main, R.id.viewpager, 0);
        TestBackend.await(() -> AppHost.texts(all).contains("长三角环保产业年会召开"));
        assertTrue(AppHost.texts(all).containsAll(Arrays.asList("生态环境部发布新版排放标准", "环境报", "排污许可证管理新规解读")));
        AppHost.clickText(main.findViewById(R.id.tabs), "行业新闻");
        View industry = page(main, R.id.viewpager, 2);
        TestBackend.await(() -> AppHost.texts(industry).contains("长三角环保产业年会召开"));
        assertFalse(AppHost.texts(industry).contains("生态环境部发布新版排放标准"));
        AppHost.clickRow(industry.findViewById(R.id.news_rv), 0);
        Intent article = next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("articleId"));
        assertEquals("http://127.0.0.1/article/2", article.getStringExtra("url"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        // Each pair holds a view id and the activity class its click must start; next() is read
        // after each click, so each assert sees the start caused by its own click.
        Object[][] shortcuts = {{R.id.search_et, NewsListActivity.class}, {R.id.more_news_tv, NewsListActivity.class},
                {R.id.notice_img, NoticeActivity.class}, {R.id.more_notice_tv, NoticeActivity.class},
                {R.id.home_live_tv, LiveListActivity.class}, {R.id.home_plan_tv, PlanListActivity.class},
                {R.id.home_fa_tv, FaListActivity.class}, {R.id.home_rank_tv, CourseRankActivity.class}};
        for (Object[] shortcut : shortcuts) {
            click(main.getWindow().getDecorView(), (Integer) shortcut[0]);
            assertEquals(((Class<?>) shortcut[1]).getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void newsListFiltersByCategoryYearAndKeyword() {
        click(main.getWindow().getDecorView(), R.id.more_news_tv);
        Activity news = AppHost.startNext();
        View list = news.findViewById(R.id.news_rv);
        TestBackend.await(() -> AppHost.texts(list).contains("长三角环保产业年会召开"));
        // the category picker opens once the categories have arrived
        TestBackend.await(() -> {
            news.findViewById(R.id.news_classify).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // Category item 1 drops the conference story and keeps the two regulation stories.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestBackend.await(() -> !AppHost.texts(list).contains("长三角环保产业年会召开"));
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("生态环境部发布新版排放标准", "排污许可证管理新规解读")));
        click(news.getWindow().getDecorView(), R.id.news_select);
        // Year item 2 sets the label to 2024年 and leaves the permit rules article while dropping
        // the standards story.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestBackend.await(() -> !AppHost.texts(list).contains("生态环境部发布新版排放标准"));
        assertEquals("2024年", ((TextView) news.findViewById(R.id.select_tv)).getText().toString());
        assertTrue(AppHost.texts(list).contains("排污许可证管理新规解读"));
        ((EditText) news.findViewById(R.id.search_et)).setText("标准");
        // A keyword hides titles that lack it, and searching again with an empty box brings them
        // back.
        click(news.getWindow().getDecorView(), R.id.search_tv);
        TestBackend.await(() -> !AppHost.texts(list).contains("排污许可证管理新规解读"));
        ((EditText) news.findViewById(R.id.search_et)).setText("");
        click(news.getWindow().getDecorView(), R.id.search_tv);
        TestBackend.await(() -> AppHost.texts(list).contains("排污许可证管理新规解读"));
        AppHost.clickRow(list, 0);
        assertEquals(ArticleDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void plansListByCategoryAndSearch() {
        click(main.getWindow().getDecorView(), R.id.home_plan_tv);
        Activity plans = AppHost.startNext();
        // As on the laws screen, search is tapped once before the category tabs are awaited.
        click(plans.getWindow().getDecorView(), R.id.search_tv);
        TestBackend.await(() -> AppHost.texts(plans.findViewById(R.id.tabs)).contains("治理方案"));
        View all = page(plans, R.id.viewpager, 0);
        TestBackend.await(() -> AppHost.texts(all).contains("城市扬尘综合治理案例"));
        assertTrue(AppHost.texts(all).contains("印染园区废水深度治理方案"));
        ((EditText) plans.findViewById(R.id.search_et)).setText("扬尘");
        click(plans.getWindow().getDecorView(), R.id.search_tv);
        // The keyword leaves the dust-control case, which opens as article 5 with share type 2.
        TestBackend.await(() -> !AppHost.texts(all).contains("印染园区废水深度治理方案"));
        AppHost.clickRow(all.findViewById(R.id.news_rv), 0);
        Intent article = next();
        assertEquals("5", article.getStringExtra("articleId"));
        assertEquals(2, article.getIntExtra("shareUrlType", 0));
    }

    @Test
    public void noticesMarkReadOnTheStandIn() {
        // setUp starts MainActivity with no user, so the test logs in before opening the notices.
        AppHost.login("13800000001", "123456");
        click(main.getWindow().getDecorView(), R.id.notice_img);
        Activity notices = AppHost.startNext();
        View system = page(notices, R.id.viewpager, 0);
        TestBackend.await(() -> AppHost.texts(system).contains("学习币规则更新"));
        android.support.v7.widget.RecyclerView list = AppHost.list(system.findViewById(R.id.notice_rv));
        // Row 0 is unread and shows its red dot, while row 5 does not show one.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.red_oval).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.red_oval).getVisibility());
        AppHost.clickRow(list, 0);
        // Opening row 0 opens notice 6's page, and the test waits until noticeReads has two rows.
        assertEquals("http://127.0.0.1/notice/6", next().getStringExtra("url"));
        TestBackend.await(() -> server.table("noticeReads").size() == 2);
        ((com.syvanex.environment.ui.view.SwipeRecyclerView) system.findViewById(R.id.notice_rv)).refresh();
        TestBackend.await(() -> true);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.red_oval).getVisibility() == View.GONE);

        // The interactions tab has its own nested ViewPager; its page 0 lists likes, whose row 0
        // opens article 1 and sets isread to 1 on talkOptions row 1.
        AppHost.clickText(notices.findViewById(R.id.tabs), "互动消息");
        View interactions = page(notices, R.id.viewpager, 1);
        TestBackend.await(() -> AppHost.texts(interactions).contains("李强"));
        View likes = ((FragmentPagerAdapter) ((ViewPager) interactions.findViewById(R.id.viewpager)).getAdapter()).getItem(0).getView();
        AppHost.clickRow(likes.findViewById(R.id.notice_rv), 0);
        assertEquals("1", next().getStringExtra("articleId"));
        TestBackend.await(() -> server.findBy("talkOptions", "optionId", "1").get("isread").getAsInt() == 1);

        // right_tv marks everything read, so on each bound row the dot is either absent or hidden.
        click(notices.getWindow().getDecorView(), R.id.right_tv);
        android.support.v7.widget.RecyclerView rows = AppHost.list(system.findViewById(R.id.notice_rv));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View dot = rows.getChildAt(i).findViewById(R.id.red_oval);
            assertTrue(dot == null || dot.getVisibility() == View.GONE);
        }
    }
}
