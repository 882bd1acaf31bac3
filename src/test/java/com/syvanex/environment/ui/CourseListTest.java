/*
 * Exercises the course screens under Robolectric: the shop tab, category and search lists,
 * ranking, the all-courses list, and the collection and subscription editors. A backend is taken
 * from AppHost.fresh() before every test, screens are started through AppHost, and startedClass
 * reads which activity a click launched. The rows and page helpers reach into RecyclerView
 * adapters and ViewPager fragments to count and read items. Waits go through TestBackend.await
 * until a list reaches an expected size or content, and hasOption confirms deletes by looking for
 * user 1's rows in backend tables.
 */
package com.syvanex.environment.ui;

import static com.syvanex.environment.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.ui.activity.CategoryCourseListActivity;
import com.syvanex.environment.ui.activity.CourseAllActivity;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.activity.CourseRankActivity;
import com.syvanex.environment.ui.activity.CourseSearchActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.MyCollectActivity;
import com.syvanex.environment.ui.activity.MySubscribeActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** The shop tab, course lists, search, ranking, collections and subscriptions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CourseListTest {
    /**
     * Backend handle used to seed or check tables, reassigned before every test.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppHost.fresh();
    }

    /**
     * Consumes the next started intent, so it must follow a click that launches an activity; with
     * nothing queued, the intent is null and getComponent() throws.
     */
    private static String startedClass() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    /**
     * Counts every adapter item, including header and load-more rows, not just courses.
     */
    private static int rows(View list) {
        return AppHost.list(list).getAdapter().getItemCount();
    }

    /**
     * Reaches a tab's content by asking the pager's FragmentPagerAdapter for the fragment at index
     * and taking its view.
     */
    private static View page(Activity activity, int pagerId, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return fragment.getView();
    }

    /**
     * The category tabs on page 1 of the main pager are filled only after loading, so a known tab
     * text means the shop tab is ready.
     */
    private MainActivity shopTab() {
        MainActivity main = AppHost.mainOn(R.id.tab_shop);
        TestBackend.await(() -> AppHost.texts(page(main, R.id.main_pager, 1).findViewById(R.id.tabs)).contains("技术实务"));
        return main;
    }

    @Test
    public void shopTabListsCoursesPagedUnderHeader() {
        MainActivity main = shopTab();
        View shop = page(main, R.id.viewPager, 0);
        View list = shop.findViewById(R.id.course_rv);
        TestBackend.await(() -> AppHost.texts(list).contains("大气治理"));
        // header + two pages (10 and 2 courses) + the load-more row, which shows the end
        AppHost.scrollToEnd(list);
        // 1 header + 10 courses + 2 courses + 1 load-more row = 14.
        TestBackend.await(() -> rows(list) == 14);
        // A second scroll reaches the load-more row again, and it now shows the end text instead
        // of requesting more.
        AppHost.scrollToEnd(list);
        assertTrue(AppHost.texts(list).contains("没有更多了"));

        // Row 0 is the header, so rows 1 and 2 are the first two courses; they open the live
        // screen and the picture-text screen respectively.
        AppHost.clickRow(list, 1);
        assertEquals(CourseLiveActivity.class.getName(), startedClass());
        AppHost.clickRow(list, 2);
        assertEquals(CoursePictureTextActivity.class.getName(), startedClass());
    }

    @Test
    public void headerCategoryOpensItsCourses() {
        MainActivity main = shopTab();
        View list = page(main, R.id.viewPager, 0).findViewById(R.id.course_rv);
        TestBackend.await(() -> AppHost.texts(list).contains("水污染防治"));
        // The header is child 0 of the list, and row 1 of its category list is the category whose
        // name the next screen shows.
        View header = AppHost.list(list).getChildAt(0);
        AppHost.clickRow(header.findViewById(R.id.category_rv), 1);
        Activity category = AppHost.startNext();
        assertTrue(category instanceof CategoryCourseListActivity);
        assertTrue(AppHost.texts(category.findViewById(R.id.titleView)).contains("水污染防治"));
        View courses = category.findViewById(R.id.course_rv);
        // Waiting for more than one row, then asserting 7, and asserting 7 again after refresh
        // shows that a refresh reloads rather than appends.
        TestBackend.await(() -> rows(courses) > 1);
        assertEquals(7, rows(courses));
        ((com.syvanex.environment.ui.view.SwipeRecyclerView) courses).refresh();
        TestBackend.await(() -> true);
        assertEquals(7, rows(courses));
    }

    @Test
    public void searchReloadsOnEveryChange() {
        MainActivity main = shopTab();
        // Clicking the shop page's search box only launches the search screen; it does not filter
        // in place.
        click(page(main, R.id.main_pager, 1), R.id.search_et);
        Activity search = AppHost.startNext();
        assertTrue(search instanceof CourseSearchActivity);
        View list = search.findViewById(R.id.search_rv);
        // With no keyword the list has 11 rows; every text change re-queries, giving 6 rows and
        // then 0 for a keyword that matches nothing.
        TestBackend.await(() -> rows(list) == 11);
        ((EditText) search.findViewById(R.id.search_et)).setText("防治法");
        TestBackend.await(() -> rows(list) == 6);
        assertTrue(AppHost.texts(list).contains("大气污染防治法解读"));
        ((EditText) search.findViewById(R.id.search_et)).setText("无此课程");
        TestBackend.await(() -> rows(list) == 0);
        click(search.getWindow().getDecorView(), R.id.back_img);
        // The back image finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void rankingByTabPeriodAndKeyword() {
        MainActivity main = AppHost.start(MainActivity.class, null);
        // The ranking screen is reached from the home screen's rank entry.
        click(main.getWindow().getDecorView(), R.id.home_rank_tv);
        Activity rank = AppHost.startNext();
        assertTrue(rank instanceof CourseRankActivity);
        View list = rank.findViewById(R.id.rank_rv);
        // 收藏榜: course 102 is collected most and heads the picture-text list
        TestBackend.await(() -> AppHost.texts(list).contains("固体废物污染环境防治法"));
        // Rows read as a section title, its more entry, a rank number and then the leading course,
        // so subList(0, 4) checks which course leads.
        assertEquals(Arrays.asList("精品课程", "更多", "1", "大气污染防治法解读"), AppHost.texts(list).subList(0, 4));

        // Switching to the other ranking tab drops the course that led the first one.
        AppHost.clickText(rank.findViewById(R.id.tabs), "点赞榜");
        TestBackend.await(() -> !AppHost.texts(list).contains("固体废物污染环境防治法"));
        assertTrue(AppHost.texts(list).contains("水污染防治法要点"));

        AppHost.clickText(rank.findViewById(R.id.tabs), "收藏榜");
        AppHost.login("13800000004", "123456");
        // Collecting course 111 as another user through the API directly; the wait for
        // courseOptions to reach 10 rows ensures it is stored before the period changes.
        com.syvanex.environment.api.Api.getService(com.syvanex.environment.api.CourseApi.class).saveCollect(4, "111").startSub();
        TestBackend.await(() -> server.table("courseOptions").size() == 10);
        click(rank.getWindow().getDecorView(), R.id.cycle_select_tv);
        // Item 1 of the period dialog gives a different leading course from the all-time list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestBackend.await(() -> !AppHost.texts(list).contains("固体废物污染环境防治法"));
        assertEquals(Arrays.asList("精品课程", "更多", "1", "碳排放权交易入门"), AppHost.texts(list).subList(0, 4));

        click(rank.getWindow().getDecorView(), R.id.cycle_select_tv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // the all-time list comes back before the keyword is sent, so the answers cannot cross
        TestBackend.await(() -> AppHost.texts(list).contains("固体废物污染环境防治法"));
        ((EditText) rank.findViewById(R.id.search_et)).setText("固体");
        // The keyword applies only when the search button is pressed, and the result is exactly
        // the six texts of one picture-text section.
        click(rank.getWindow().getDecorView(), R.id.search_tv);
        TestBackend.await(() -> AppHost.texts(list).equals(Arrays.asList("图文课程", "更多", "1", "固体废物污染环境防治法", "吴老师", "109.00")));

        // Clicking that text in the list launches CourseAllActivity.
        AppHost.clickText(list, "更多");
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseAllActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void allCoursesOfOneKindPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseAllActivity.class);
        // courseType 1 selects the kind whose title the screen shows, checked right after the
        // start.
        intent.putExtra("courseType", 1);
        Activity all = AppHost.start(CourseAllActivity.class, intent);
        assertTrue(AppHost.texts(all.findViewById(R.id.title_view)).contains("图文课程"));
        View list = all.findViewById(R.id.all_course_rv);
        // seven picture-text courses and the load-more row; the next page is empty and ends it
        TestBackend.await(() -> rows(list) == 8);
        AppHost.scrollToEnd(list);
        TestBackend.await(() -> AppHost.texts(list).contains("没有更多了"));
        // The empty next page adds nothing, so the count stays at 8.
        assertEquals(8, rows(list));
    }

    /**
     * Logs in as user 1 before opening the me tab; the always-true await is only a pause for the
     * tab to settle.
     */
    private MainActivity meTab() {
        AppHost.login("13800000001", "123456");
        MainActivity main = AppHost.mainOn(R.id.tab_me);
        TestBackend.await(() -> true);
        return main;
    }

    /**
     * True when the table holds a row for this item and type owned by user 1, the account meTab
     * logs in; the userId is fixed, not a parameter.
     */
    private boolean hasOption(String table, String key, String id, int type) {
        for (com.google.gson.JsonElement e : TestBackend.rows(server, table)) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(id) && o.get("type").getAsInt() == type
                    && o.get("userId").getAsString().equals("1")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void collectionsListAndDelete() {
        MainActivity main = meTab();
        click(main.getWindow().getDecorView(), R.id.my_collect_tv);
        Activity collect = AppHost.startNext();
        assertTrue(collect instanceof MyCollectActivity);
        View courses = page(collect, R.id.viewpager, 0).findViewById(R.id.collect_rv);
        TestBackend.await(() -> AppHost.texts(courses).contains("固体废物污染环境防治法"));
        assertTrue(AppHost.texts(courses).contains("大气污染防治法解读"));

        // right_tv enters edit mode; the selection count on the delete button spans tabs, so one
        // course plus one law gives (2).
        click(collect.getWindow().getDecorView(), R.id.right_tv);
        AppHost.clickRow(courses, 0);
        assertEquals("删除  (1)", ((TextView) collect.findViewById(R.id.delete_tv)).getText().toString());
        AppHost.clickText(collect.findViewById(R.id.tabs), "法规");
        // The law tab is the fragment at index 3 of this pager, opened by clicking its tab first.
        View laws = page(collect, R.id.viewpager, 3).findViewById(R.id.collect_rv);
        TestBackend.await(() -> AppHost.texts(laws).contains("中华人民共和国环境保护法"));
        AppHost.clickRow(laws, 0);
        assertEquals("删除  (2)", ((TextView) collect.findViewById(R.id.delete_tv)).getText().toString());

        click(collect.getWindow().getDecorView(), R.id.delete_tv);
        // One delete clears both selections from their separate tables: course 101 from
        // courseOptions and article 6 from articleOptions, each with type 4.
        TestBackend.await(() -> !hasOption("courseOptions", "courseId", "101", 4) && !hasOption("articleOptions", "articleId", "6", 4));
        assertFalse(AppHost.texts(laws).contains("中华人民共和国环境保护法"));
        AppHost.clickText(collect.findViewById(R.id.tabs), "课程");
        assertFalse(AppHost.texts(courses).contains("大气污染防治法解读"));
        assertTrue(AppHost.texts(courses).contains("固体废物污染环境防治法"));
        // the tabs that were never opened took the edit and delete events too
        assertTrue(AppHost.BUS_FAULTS.toString(), AppHost.BUS_FAULTS.isEmpty());
    }

    @Test
    public void subscriptionsListAndDelete() {
        MainActivity main = meTab();
        click(main.getWindow().getDecorView(), R.id.me_subscribe_layout);
        Activity subscribe = AppHost.startNext();
        assertTrue(subscribe instanceof MySubscribeActivity);
        View list = subscribe.findViewById(R.id.subscribe_rv);
        TestBackend.await(() -> AppHost.texts(list).contains("排污许可管理条例"));
        assertTrue(AppHost.texts(list).contains("水污染防治法要点"));

        // Same edit flow as for collections: selecting row 0 and deleting removes user 1's type 5
        // row for course 103 and leaves the other subscription.
        click(subscribe.getWindow().getDecorView(), R.id.right_tv);
        AppHost.clickRow(list, 0);
        click(subscribe.getWindow().getDecorView(), R.id.delete_tv);
        TestBackend.await(() -> !hasOption("courseOptions", "courseId", "103", 5));
        assertFalse(AppHost.texts(list).contains("排污许可管理条例"));
        assertTrue(AppHost.texts(list).contains("水污染防治法要点"));
    }
}
