/*
 * Exercises live classes under Robolectric: the list of upcoming classes and replays, reminders,
 * joining a room, and the room's chat. For the chat tests, hostIn logs a second messaging client
 * into the room's channel. Every text that client receives is appended to heard, and hostSays
 * sends JSON messages into the channel from it. Tests check both the app's views and backend
 * tables such as liveOnlines and liveMutes. hostSays needs hostIn to have run first, because host
 * is only set there.
 */
package com.syvanex.environment.ui;

import static com.syvanex.environment.AppHost.click;
import static com.syvanex.environment.AppHost.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.ui.activity.LauncherActivity;
import com.syvanex.environment.ui.activity.LiveActivity;
import com.syvanex.environment.ui.activity.LoginActivity;
import com.syvanex.environment.utils.SpUtil;

import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;

/** Live classes and their chat; the host and other members are a second messaging client. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LiveTest {
    private BackendServer server;
    private Activity main;
    /**
     * Texts of every channel message the host client receives, in arrival order. The chat tests
     * count it to tell whether a send reached the channel.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Set by hostIn; null until then.
     */
    private RtmChannel host;

    /** The app started from its launcher, the agreement given before. */
    @Before
    public void setUp() {
        server = AppHost.fresh();
        // The launcher is started and the next started activity is taken as main; the flag is
        // stored beforehand so no agreement step sits in between.
        SpUtil.setParam(RuntimeEnvironment.getApplication(), "agree_rule", true);
        AppHost.start(LauncherActivity.class, null);
        main = AppHost.startNext();
    }

    private Activity liveList() {
        click(main.getWindow().getDecorView(), R.id.home_live_tv);
        Activity list = AppHost.startNext();
        // Waits until the tab strip shows the replay label, meaning the list screen has built its
        // tabs.
        TestBackend.await(() -> AppHost.texts(list.findViewById(R.id.tabs)).contains("直播回放"));
        return list;
    }

    /**
     * Returns the root view of the pager's fragment at index. In the live list, 0 is the upcoming
     * classes and 1 the replays; in the live room, 0 is the intro and 1 the chat.
     */
    private static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Joins the class at the row with the text, and opens its chat. */
    private Activity join(String phone, String button, int tab) {
        // Logs in first, so each call switches the app to this phone's account before opening the
        // list.
        AppHost.login(phone, "123456");
        Activity list = liveList();
        // For tab 1, the replays label is clicked before that page's rows are read.
        if (tab == 1) {
            AppHost.clickText(list.findViewById(R.id.tabs), "直播回放");
        }
        View rows = page(list, tab).findViewById(R.id.live_rv);
        TestBackend.await(() -> AppHost.texts(rows).contains(button));
        AppHost.clickText(rows, button);
        // The room opens only after the click's request returns (joiningChecksTheRoomThenPlays
        // shows a refused join ending in a toast instead), so this waits for a started intent
        // before startNext takes it.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity live = AppHost.startNext();
        // The class name is the failure message, to show which screen opened instead.
        assertTrue(live.getClass().getName(), live instanceof LiveActivity);
        AppHost.clickText(live.findViewById(R.id.tabs), "评论");
        return live;
    }

    /** Another member in the room's channel, speaking as the given user. */
    private void hostIn(String channel, String userId) throws Exception {
        // A second client inside the same test process, logged in as userId. Its channel listener
        // records only plain message texts into heard, ignoring images, files, member changes and
        // attributes.
        RtmClient client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "host-app", null);
        client.login("token", userId, null);
        TestBackend.await(() -> true);
        host = client.createChannel(channel, new RtmChannelListener() {
            public void onMemberCountUpdated(int count) { }
            public void onAttributesUpdated(List<RtmChannelAttribute> attributes) { }
            public void onMessageReceived(RtmMessage message, RtmChannelMember from) { heard.add(message.getText()); }
            public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember from) { }
            public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember from) { }
            public void onMemberJoined(RtmChannelMember member) { }
            public void onMemberLeft(RtmChannelMember member) { }
        });
        host.join(null);
        TestBackend.await(() -> true);
    }

    private void hostSays(String json) {
        RtmMessage message = new RtmMessage();
        message.setText(json);
        // Sent without a result callback; the effect is checked later through the app's views or
        // state.
        host.sendMessage(message, (ResultCallback<Void>) null);
        TestBackend.await(() -> true);
    }

    /**
     * Returns the online flag of the first liveOnlines row for userId; with no row, the user
     * counts as offline.
     */
    private boolean online(String userId) {
        for (com.google.gson.JsonElement e : TestBackend.rows(server, "liveOnlines")) {
            com.google.gson.JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId)) {
                return row.get("online").getAsBoolean();
            }
        }
        return false;
    }

    private static View chat(Activity live) {
        // The chat keyboard lives in the room's second page, so every chat lookup goes through
        // page index 1.
        return page(live, 1).findViewById(R.id.live_msg_keyboard);
    }

    /**
     * Types into the chat box and presses send, looking the chat view up again each time.
     */
    private static void say(Activity live, String text) {
        ((EditText) chat(live).findViewById(R.id.et_chat)).setText(text);
        click(chat(live), R.id.send_tv);
    }

    @Test
    public void listsByTabUnderDatesAndSearches() {
        Activity list = liveList();
        View plans = page(list, 0);
        TestBackend.await(() -> AppHost.texts(plans).contains("排污许可证申报答疑"));
        // The list groups classes under date headers, so the first two texts are the first date
        // and the class under it.
        assertEquals(Arrays.asList("12月12日", "环保督察应对实务直播"), AppHost.texts(plans).subList(0, 2));
        assertTrue(AppHost.texts(plans).containsAll(Arrays.asList("12月20日", "开播提醒", "立即加入")));
        ((EditText) list.findViewById(R.id.search_et)).setText("排污");
        click(list.getWindow().getDecorView(), R.id.search_tv);
        // After searching, the class whose title lacks the keyword must drop off the upcoming
        // page.
        TestBackend.await(() -> !AppHost.texts(plans).contains("环保督察应对实务直播"));
        AppHost.clickText(list.findViewById(R.id.tabs), "直播回放");
        View replays = page(list, 1);
        TestBackend.await(() -> AppHost.texts(replays).containsAll(Arrays.asList("11月28日", "危险废物管理公开课", "回放")));
    }

    @Test
    public void reminderIsRecorded() {
        AppHost.login("13800000001", "123456");
        Activity list = liveList();
        View plans = page(list, 0);
        TestBackend.await(() -> AppHost.texts(plans).contains("开播提醒"));
        AppHost.clickText(plans, "开播提醒");
        TestBackend.await(() -> AppHost.texts(plans).contains("已关注"));
        // The click adds one row to liveOptions. The wait for three rows and the read at index 2
        // assume two rows were already there.
        TestBackend.await(() -> server.table("liveOptions").size() == 3);
        assertEquals("4", server.table("liveOptions").get(2).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void joiningChecksTheRoomThenPlays() {
        AppHost.login("13800000002", "123456");
        Activity list = liveList();
        View plans = page(list, 0);
        TestBackend.await(() -> AppHost.texts(plans).contains("立即加入"));
        AppHost.clickText(plans, "立即加入");
        // The first account is refused with a toast and no room opens; the second account then
        // gets in through join.
        awaitToast("你已被踢出房间");

        Activity live = join("13800000001", "立即加入", 0);
        assertTrue(live instanceof LiveActivity);
        assertTrue(AppHost.texts(live.findViewById(R.id.video_player)).contains("播放"));
        WebView intro = page(live, 0).findViewById(R.id.webView);
        // The intro page's WebView must have loaded the class's page URL from the local backend.
        assertEquals("http://127.0.0.1/live/1", shadowOf(intro).getLastLoadedUrl());
    }

    @Test
    public void chattingReachesTheOtherMembers() throws Exception {
        hostIn("live-1", "host");
        Activity live = join("13800000001", "立即加入", 0);
        // Joining marks user 1 online in the backend. The host must have heard nothing yet, and
        // the input box must exist before sending.
        TestBackend.await(() -> online("1"));
        TestBackend.await(() -> heard.isEmpty() && chat(live).findViewById(R.id.et_chat) != null);
        // Then at least 300 ms of wall-clock time must pass before the first send.
        long joined = System.currentTimeMillis() + 300;
        TestBackend.await(() -> System.currentTimeMillis() > joined);
        // An empty send must not reach the channel. Only the second message is heard: one JSON
        // text with a msg field and the typed words, also shown in the local message list.
        say(live, "");
        say(live, "老师好");
        TestBackend.await(() -> heard.size() == 1);
        assertTrue(heard.get(0).contains("老师好") && heard.get(0).contains("\"msg\""));
        assertTrue(AppHost.texts(chat(live).findViewById(R.id.chat_msg_rv)).contains("老师好"));
    }

    @Test
    public void sendingWithoutLoginAsksForOne() {
        Activity list = liveList();
        View plans = page(list, 0);
        TestBackend.await(() -> AppHost.texts(plans).contains("立即加入"));
        AppHost.clickText(plans, "立即加入");
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity live = AppHost.startNext();
        AppHost.clickText(live.findViewById(R.id.tabs), "评论");
        say(live, "你好");
        // Without a login, both a chat send and the gift button start the login screen.
        // getNextStartedActivity consumes each intent, so the second check sees a new one.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(chat(live), R.id.gift_img);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emojiGoesIntoTheText() throws Exception {
        hostIn("live-1", "host");
        Activity live = join("13800000001", "立即加入", 0);
        TestBackend.await(() -> online("1"));
        click(chat(live), R.id.btn_face);
        // The emoji grid is located by type with find rather than by id.
        GridView grid = find(chat(live), GridView.class);
        TestBackend.await(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        EditText box = chat(live).findViewById(R.id.et_chat);
        String two = box.getText().toString();
        // Clicking the last cell must shorten the text produced by the first two cells. The
        // remaining text is then sent and heard exactly once.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        assertTrue(box.getText().length() < two.length());
        click(chat(live), R.id.send_tv);
        TestBackend.await(() -> heard.size() == 1);
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its descendants in child order, or null if there is none. A non-group view ends the
     * search at once, because the loop condition checks for ViewGroup.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void giftsAndMessagesBothWays() throws Exception {
        // The host here logs in as user id "2", and the JSON messages it sends below carry that id
        // with their own nick.
        hostIn("live-1", "2");
        Activity live = join("13800000001", "立即加入", 0);
        TestBackend.await(() -> online("1"));
        long joined = System.currentTimeMillis() + 300;
        TestBackend.await(() -> System.currentTimeMillis() > joined);
        // A gift click sends one channel message whose JSON has a gift type, and the local list
        // shows a gift line for the sender.
        click(chat(live), R.id.gift_img);
        TestBackend.await(() -> heard.size() == 1);
        assertTrue(heard.get(0).contains("\"gift\""));
        View messages = chat(live).findViewById(R.id.chat_msg_rv);
        assertTrue(AppHost.texts(messages).contains("张敏送来"));

        // Incoming msg and gift messages from the host appear in the same list: the message text,
        // and a gift line for the host's nick with empty content.
        hostSays("{\"type\":\"msg\",\"data\":{\"id\":\"2\",\"nick\":\"李强\",\"content\":\"大家好\"}}");
        hostSays("{\"type\":\"gift\",\"data\":{\"id\":\"2\",\"nick\":\"李强\",\"content\":\"\"}}");
        TestBackend.await(() -> AppHost.texts(messages).containsAll(Arrays.asList("大家好", "李强送来")));
    }

    @Test
    public void hostMutesUnmutesAndPutsOut() throws Exception {
        hostIn("live-1", "host");
        Activity live = join("13800000001", "立即加入", 0);
        TestBackend.await(() -> online("1"));
        long joined = System.currentTimeMillis() + 300;
        TestBackend.await(() -> System.currentTimeMillis() > joined);
        // Control messages of type "1", "2" and "3` for user 1 are checked in order. After the
        // first, sending shows a toast and nothing reaches the channel. After the second, the same
        // send is heard. The third shows a toast and finishes the room.
        hostSays("{\"type\":\"1\",\"data\":{\"id\":\"1\"}}");
        say(live, "能听到吗");
        awaitToast("你已被禁言");
        assertTrue(heard.isEmpty());
        hostSays("{\"type\":\"2\",\"data\":{\"id\":\"1\"}}");
        say(live, "能听到吗");
        TestBackend.await(() -> heard.size() == 1);
        hostSays("{\"type\":\"3\",\"data\":{\"id\":\"1\"}}");
        awaitToast("你被踢出房间");
        assertTrue(live.isFinishing());

        // A mute stored in liveMutes before joining must apply at once: user 3's send shows the
        // toast, and heard stays at the single earlier message.
        com.google.gson.JsonObject muted = new com.google.gson.JsonObject();
        muted.addProperty("userId", "3");
        muted.addProperty("liveId", "1");
        server.table("liveMutes").add(muted);
        Activity again = join("13800000003", "立即加入", 0);
        TestBackend.await(() -> online("3"));
        long rejoined = System.currentTimeMillis() + 300;
        TestBackend.await(() -> System.currentTimeMillis() > rejoined);
        say(again, "能听到吗");
        awaitToast("你已被禁言");
        assertEquals(1, heard.size());
    }

    @Test
    public void replayShowsPastComments() {
        // Replays open from tab 1 by their button label. Past comments load into the chat list
        // while the comment input is hidden.
        Activity live = join("13800000001", "回放", 1);
        assertTrue(AppHost.texts(live.findViewById(R.id.video_player)).contains("播放"));
        View messages = chat(live).findViewById(R.id.chat_msg_rv);
        TestBackend.await(() -> AppHost.texts(messages).containsAll(Arrays.asList("讲得很清楚", "请问课件在哪下载")));
        assertEquals(View.GONE, chat(live).findViewById(R.id.comment_layout).getVisibility());
    }

    @Test
    public void leavingReportsOffline() {
        Activity live = join("13800000001", "立即加入", 0);
        TestBackend.await(() -> online("1"));
        // Finishing the room must report the user as offline to the backend.
        live.finish();
        TestBackend.await(() -> !online("1"));
    }
}
