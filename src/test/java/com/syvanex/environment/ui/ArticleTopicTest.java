/*
 * Drives the article detail and topic screens under Robolectric against the backend from
 * AppHost.fresh(), checking both the rendered views and the rows the backend stores. Tests open a
 * screen through openArticle, openTopic or topicTab, each of which returns only once some text has
 * loaded. They then click views and use TestBackend.await until the UI or a backend table reflects
 * the action. The options helper counts table rows for one item, user and type, and is how likes
 * and comments are confirmed as stored or removed. Login happens through AppHost only where a test
 * needs it, so earlier clicks exercise the logged-out path.
 */
package com.syvanex.environment.ui;

import static com.syvanex.environment.AppHost.click;
import static com.syvanex.environment.AppHost.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.controller.FileDownloadManager;
import com.syvanex.environment.listener.DownloadFileListener;
import com.syvanex.environment.ui.activity.ArticleDetailActivity;
import com.syvanex.environment.ui.activity.LoginActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.PersonalActivity;
import com.syvanex.environment.ui.activity.SendTopicActivity;
import com.syvanex.environment.ui.activity.ShowImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** Articles with their likes, collections, comments and files; the topic forum. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ArticleTopicTest {
    /**
     * Backend handle that tests seed and inspect directly, either to prepare what the app will
     * load or to check what it wrote.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Reassigned before every test, so rows a test adds or deletes are never read back through
        // this field by a later test.
        server = AppHost.fresh();
    }

    /**
     * Pops the next intent the application recorded as started, so each call consumes one and
     * calls must follow launch order. Robolectric returns null when none is queued, so callers
     * that read getComponent() rely on a launch having happened.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The news article as a news row opens it, once its page has loaded. */
    private Activity openArticle(String articleId) {
        // The start helpers need a launching activity, so a bare host activity is built first; the
        // detail screen it starts is then obtained through AppHost.startNext().
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailActivity.startFromNewsShareChange(from, articleId, "http://127.0.0.1/article/" + articleId, 1);
        Activity article = AppHost.startNext();
        // The read-count label is filled only after the article response arrives, so a non-empty
        // label is the readiness signal; asserting on the page any earlier would race the request.
        TestBackend.await(() -> ((TextView) article.findViewById(R.id.news_see_tv)).getText().length() > 0);
        return article;
    }

    /**
     * Same flow as openArticle, but started with ArticleDetailActivity.start and a talk id, and
     * ready once the topic title has text.
     */
    private Activity openTopic(String talkId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleDetailActivity.start(from, talkId);
        Activity topic = AppHost.startNext();
        TestBackend.await(() -> ((TextView) topic.findViewById(R.id.topic_title)).getText().length() > 0);
        return topic;
    }

    /**
     * Counts rows of a backend table whose key column equals id, whose userId equals userId and
     * whose type equals type. Every row read must carry all three fields, or the getAs calls fail.
     * For example, options("articleOptions", "articleId", "1", "1", 2) counts user 1's type 2 rows
     * on article 1, the type the tests give to comments.
     */
    private int options(String table, String key, String id, String userId, int type) {
        int count = 0;
        for (JsonElement e : TestBackend.rows(server, table)) {
            JsonObject o = e.getAsJsonObject();
            // Adds 1 for a full match and 0 otherwise; the && chain stops at the first field that
            // differs.
            count += o.get(key).getAsString().equals(id) && o.get("userId").getAsString().equals(userId)
                    && o.get("type").getAsInt() == type ? 1 : 0;
        }
        return count;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readingAnArticleCountsIt() {
        // A single open is followed by a stored readings value of 1, matching the label, so
        // opening the page is what the test ties to the read count.
        Activity article = openArticle("1");
        assertEquals("生态环境部发布新版排放标准", text(article, R.id.news_title_tv));
        assertEquals("环境报", text(article, R.id.news_author_tv));
        assertEquals("阅读量1", text(article, R.id.news_see_tv));
        assertEquals("1", text(article, R.id.news_zan_tv));
        assertEquals("1", server.findBy("articles", "articleId", "1").get("readings").getAsString());
    }

    @Test
    public void likeAndCollectAreKept() {
        // Logged in before opening, so the like and collect clicks below take the logged-in path.
        AppHost.login("13800000001", "123456");
        Activity article = openArticle("1");
        click(article.getWindow().getDecorView(), R.id.news_zan_tv);
        // Asserted straight after the click with no wait, so the like label changes as part of the
        // click itself.
        assertEquals("2", text(article, R.id.news_zan_tv));
        click(article.getWindow().getDecorView(), R.id.menu_collect);
        // Confirms persistence on the backend rather than in the UI: one type 1 row for user 1 on
        // article 1, and no type 4 row.
        TestBackend.await(() -> options("articleOptions", "articleId", "1", "1", 1) == 1
                && options("articleOptions", "articleId", "1", "1", 4) == 0);

        // A second screen reads its state back from the backend, so the like count and collect
        // icon here prove the first screen's actions were stored.
        Activity again = openArticle("1");
        assertEquals("2", text(again, R.id.news_zan_tv));
        assertEquals(R.mipmap.collect_icon, shadowOf(((android.widget.ImageView) again.findViewById(R.id.menu_collect)).getDrawable()).getCreatedFromResId());
        click(again.getWindow().getDecorView(), R.id.news_zan_tv);
        // Clicking like again removes the stored type 1 row, so the like toggles off.
        TestBackend.await(() -> options("articleOptions", "articleId", "1", "1", 1) == 0);
    }

    @Test
    public void commentsArePagedByTen() {
        // Ten extra type 2 comments by user 3 on article 1 are put straight into the table before
        // the screen opens.
        for (int i = 0; i < 10; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("optionId", String.valueOf(100 + i));
            comment.addProperty("userId", "3");
            comment.addProperty("articleId", "1");
            comment.addProperty("type", 2);
            comment.addProperty("content", "评论" + i);
            comment.addProperty("userName", "王芳");
            comment.addProperty("userAvatar", "");
            // i % 6 keeps the varying digit between 3 and 8, and i staying below 10 keeps the
            // minute field two digits; for i = 7 the digits are 4 and 07.
            comment.addProperty("createTime", "2025-03-0" + (3 + i % 6) + " 10:0" + i + ":00");
            server.table("articleOptions").add(comment);
        }
        Activity article = openArticle("1");
        RecyclerView list = article.findViewById(R.id.comment_rv);
        // The first load stops at 11 items and scrolling to the end brings a 12th, which is how
        // the test shows comments arrive in pages rather than all at once.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 11);
        AppHost.scrollToEnd(list);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void commentingNeedsLoginAndShowsOnTop() {
        // Not logged in yet, so sending must launch the login screen instead of posting.
        Activity article = openArticle("1");
        EditText box = article.findViewById(R.id.et_chat);
        box.setText("说得好");
        click(article.getWindow().getDecorView(), R.id.btn_send);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        AppHost.login("13800000001", "123456");
        // A whitespace-only message is sent after login; the later wait for exactly one stored
        // comment shows it was not stored.
        box.setText("   ");
        click(article.getWindow().getDecorView(), R.id.btn_send);
        box.setText("说得好");
        click(article.getWindow().getDecorView(), R.id.btn_send);
        TestBackend.await(() -> options("articleOptions", "articleId", "1", "1", 2) == 1);
        RecyclerView list = article.findViewById(R.id.comment_rv);
        // Three items once the new comment lands, with it at position 0, so a fresh comment is
        // placed at the top.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("说得好", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_content)).getText().toString());

        // Delete first asks for confirmation; the always-true await serves as a pause before the
        // latest dialog is read.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_tv).performClick();
        TestBackend.await(() -> true);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ensure_tv);
        TestBackend.await(() -> options("articleOptions", "articleId", "1", "1", 2) == 0);
        // A fresh screen confirms the comment is gone from the backend, not just from the first
        // screen's adapter.
        Activity again = openArticle("1");
        RecyclerView comments = again.findViewById(R.id.comment_rv);
        TestBackend.await(() -> comments.getAdapter().getItemCount() == 2);
        assertFalse(AppHost.texts(comments).contains("说得好"));
    }

    @Test
    public void onlyMyCommentsCanBeDeleted() {
        AppHost.login("13800000001", "123456");
        // Seeded with userId 1, the user the other checks expect after this login, so it is the
        // comment that should offer delete.
        JsonObject mine = new JsonObject();
        mine.addProperty("optionId", "50");
        mine.addProperty("userId", "1");
        mine.addProperty("articleId", "1");
        mine.addProperty("type", 2);
        mine.addProperty("content", "我的评论");
        mine.addProperty("userName", "张敏");
        mine.addProperty("userAvatar", "");
        mine.addProperty("createTime", "2025-04-01 10:00:00");
        server.table("articleOptions").add(mine);
        Activity article = openArticle("1");
        RecyclerView list = article.findViewById(R.id.comment_rv);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        // Position 0 is the seeded own comment and shows delete; position 1 belongs to another
        // user and hides it.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_tv).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_tv).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_tv).performClick();
        TestBackend.await(() -> true);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("确定删除该评论"));
        click(confirm.getWindow().getDecorView(), R.id.ensure_tv);
        // Waits until optionId 50 is gone from the table, then checks the list no longer shows its
        // text.
        TestBackend.await(() -> server.findBy("articleOptions", "optionId", "50") == null);
        assertFalse(AppHost.texts(list).contains("我的评论"));
    }

    @Test
    public void attachedFilesOpen() {
        // Image attachments open the in-app image viewer, while the PDF goes out as a view intent
        // with its MIME type and a content URI ending in the file name.
        Activity article = openArticle("1");
        View files = article.findViewById(R.id.file_rv);
        AppHost.clickText(files, "standard-table.png");
        assertEquals(ShowImageActivity.class.getName(), next().getComponent().getClassName());
        AppHost.clickText(files, "standard.pdf");
        // The PDF intent is started only after asynchronous work, so the test waits until a start
        // is queued instead of popping it right away.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("content", open.getData().getScheme());
        assertTrue(open.getData().getPath().endsWith("/standard.pdf"));

        // with no viewer for the file the user is told
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes Robolectric refuse intents that no activity can handle,
        // which sends this click down the no-viewer path.
        AppHost.clickText(files, "standard.pdf");
        awaitToast("没有可以打开此文件的应用");
        // a file the server does not have is reported as failed
        boolean[] failed = new boolean[1];
        // Calls the download manager directly with a file the server lacks. The failure callback
        // sets a one-element array because an anonymous class can only capture effectively final
        // locals.
        FileDownloadManager.get().downCourseFile(System.getProperty("api.server") + "/prod-api/api/edu/files/none.pdf",
                new DownloadFileListener() {
                    @Override
                    public void downloadSuccess(String path) {
                    }

                    @Override
                    public void downloadFail() {
                        failed[0] = true;
                    }
                });
        TestBackend.await(() -> failed[0]);
    }

    @Test
    public void sharingAnArticleNeedsLogin() {
        Activity article = openArticle("1");
        // Before login, the share click shows no dialog at all.
        click(article.getWindow().getDecorView(), R.id.menu_share);
        assertNull(ShadowDialog.getLatestDialog());
        AppHost.login("13800000001", "123456");
        click(article.getWindow().getDecorView(), R.id.menu_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Picking a share target dismisses the dialog.
        click(share.getWindow().getDecorView(), R.id.weixin_icon);
        assertFalse(share.isShowing());
    }

    /**
     * Opens the main screen on the topic tab and waits for a known title, so the list has loaded
     * before any test reads it.
     */
    private MainActivity topicTab() {
        MainActivity main = AppHost.mainOn(R.id.tab_topic);
        TestBackend.await(() -> AppHost.texts(main.findViewById(R.id.topic_rv)).contains("VOCs治理设备选型求助"));
        return main;
    }

    @Test
    public void browsingTopicsByTagAndSearch() {
        MainActivity main = topicTab();
        TestBackend.await(() -> AppHost.texts(main.findViewById(R.id.hot_tag_rv)).containsAll(Arrays.asList("大气治理", "固废处理")));
        // Checks index 0 against a specific title, so this test depends on the order in which the
        // backend returns topics.
        assertEquals("新排放标准对中小企业的影响", AppHost.texts(main.findViewById(R.id.topic_rv)).get(0));
        // The search box lives in the view of the fragment that the main pager's adapter returns
        // at index 3.
        View tab = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.main_pager)).getAdapter()).getItem(3).getView();
        ((EditText) tab.findViewById(R.id.search_et)).setText("排放");
        // Typing alone triggers the search, with no button pressed; the wait is for a title
        // lacking the keyword to drop out of the list.
        TestBackend.await(() -> !AppHost.texts(main.findViewById(R.id.topic_rv)).contains("VOCs治理设备选型求助"));
        assertTrue(AppHost.texts(main.findViewById(R.id.topic_rv)).contains("新排放标准对中小企业的影响"));
        // The tag result contains a title without the typed keyword, so once a tag is picked the
        // keyword no longer narrows the list.
        AppHost.clickText(main.findViewById(R.id.hot_tag_rv), "固废处理");
        TestBackend.await(() -> AppHost.texts(main.findViewById(R.id.topic_rv)).contains("危废台账怎么做"));
        assertFalse(AppHost.texts(main.findViewById(R.id.topic_rv)).contains("新排放标准对中小企业的影响"));
        AppHost.clickRow(main.findViewById(R.id.topic_rv), 0);
        // Row 0 opens the detail screen with articleId 2 in its extras.
        assertEquals("2", next().getStringExtra("articleId"));
    }

    @Test
    public void postingATopicWithTagsAndPhoto() throws Exception {
        AppHost.login("13800000001", "123456");
        MainActivity main = topicTab();
        click(main.getWindow().getDecorView(), R.id.add_topic_img);
        Activity send = AppHost.startNext();
        assertTrue(send instanceof SendTopicActivity);
        View root = send.getWindow().getDecorView();
        // Validation runs title, then tag, then content; each missing field stops the post with
        // its own toast.
        click(root, R.id.add_topic_btn);
        awaitToast("请输入话题标题");
        ((EditText) send.findViewById(R.id.topic_title_et)).setText("污泥处置经验交流");
        click(root, R.id.add_topic_btn);
        awaitToast("请选择话题标签");
        // The label click is repeated inside the wait until a dialog exists, since one click is
        // not relied on to show the tag picker.
        TestBackend.await(() -> {
            if (ShadowDialog.getLatestDialog() == null) {
                root.findViewById(R.id.topic_label_tv).performClick();
            }
            return ShadowDialog.getLatestDialog() != null;
        });
        View tags = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Row 1 of the picker is the tag whose id is later stored as tagIds 2.
        AppHost.clickRow(tags.findViewById(R.id.tag_rv), 1);
        click(tags, R.id.sure_tv);
        assertEquals("固废处理", text(send, R.id.topic_label_tv));
        click(root, R.id.add_topic_btn);
        awaitToast("请输入话题内容");
        ((EditText) send.findViewById(R.id.topic_content_et)).setText("压滤后含水率还是偏高");

        // A small file in the cache directory is the photo handed back through the picker result;
        // permissions are granted before the click so the add button starts the picker.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sludge.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{7, 7, 7});
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(root, R.id.add_btn);
        // The picker result is delivered by hand, with the file path under the selectItems extra
        // that the screen reads.
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath()))));
        TestBackend.await(() -> true);
        click(root, R.id.add_topic_btn);
        awaitToast("发布成功");
        JsonObject talk = server.findBy("talks", "title", "污泥处置经验交流");
        // The stored row keeps the tag id as a string, and a picture path ending in the file name.
        assertEquals("2", talk.get("tagIds").getAsString());
        assertTrue(talk.get("pics").getAsString().endsWith("sludge.png"));
        // The main tab's list updates after posting, with the new topic first.
        TestBackend.await(() -> "污泥处置经验交流".equals(AppHost.texts(main.findViewById(R.id.topic_rv)).get(0)));
    }

    @Test
    public void aTopicShowsWithItsComments() {
        Activity topic = openTopic("1");
        assertEquals("VOCs治理设备选型求助", text(topic, R.id.topic_title));
        assertEquals("喷涂车间废气该选哪种工艺？", text(topic, R.id.topic_content));
        // The news-only part of the detail screen is hidden for a topic.
        assertEquals(View.GONE, topic.findViewById(R.id.news_detail_view).getVisibility());
        RecyclerView list = topic.findViewById(R.id.comment_rv);
        TestBackend.await(() -> AppHost.texts(list).contains("可以试试活性炭吸附"));

        AppHost.login("13800000001", "123456");
        ((EditText) topic.findViewById(R.id.et_chat)).setText("谢谢");
        click(topic.getWindow().getDecorView(), R.id.btn_send);
        // A topic comment is stored in talkOptions keyed by talkId, with the same type 2 used for
        // article comments.
        TestBackend.await(() -> options("talkOptions", "talkId", "1", "1", 2) == 1);
    }

    @Test
    public void deletingMyTopicLeavesTheLists() {
        AppHost.login("13800000001", "123456");
        // Main is started first so that it exists while the topic is deleted and can show the
        // updated list afterwards.
        MainActivity main = AppHost.start(MainActivity.class, null);
        Activity other = openTopic("2");
        // Topic 2 belongs to another user and hides delete; topic 1 is user 1's and shows it.
        assertEquals(View.GONE, other.findViewById(R.id.menu_delete).getVisibility());
        Activity mine = openTopic("1");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.menu_delete).getVisibility());
        click(mine.getWindow().getDecorView(), R.id.menu_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("确定删除吗？"));
        click(confirm.getWindow().getDecorView(), R.id.ensure_tv);
        // Confirming finishes the detail screen, and by then the row is gone from talks.
        TestBackend.await(mine::isFinishing);
        assertNull(server.findBy("talks", "talkId", "1"));
        ((RadioButton) main.findViewById(R.id.tab_topic)).setChecked(true);
        // After switching to the topic tab, the list reloads with the other topics but without the
        // deleted title.
        TestBackend.await(() -> AppHost.texts(main.findViewById(R.id.topic_rv)).contains("危废台账怎么做"));
        assertFalse(AppHost.texts(main.findViewById(R.id.topic_rv)).contains("VOCs治理设备选型求助"));
    }

    @Test
    public void myTopicsOnThePersonalPage() {
        AppHost.login("13800000001", "123456");
        Activity personal = AppHost.start(PersonalActivity.class, null);
        // Two of the logged-in user's topics are listed, and another user's is not.
        View list = personal.findViewById(R.id.topic_rv);
        TestBackend.await(() -> AppHost.texts(list).containsAll(Arrays.asList("VOCs治理设备选型求助", "新排放标准对中小企业的影响")));
        assertFalse(AppHost.texts(list).contains("危废台账怎么做"));
        AppHost.clickRow(list, 0);
        // Row 0 opens articleId 3, which fixes the order the personal list is expected to have.
        assertEquals("3", next().getStringExtra("articleId"));
    }
}
