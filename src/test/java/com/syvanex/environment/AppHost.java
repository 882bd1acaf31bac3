package com.syvanex.environment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.bean.UserInfoBean;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part for the tests: a fresh start (no subscribers left from earlier tests, no
 * user, no services set up), starting the activities the app asks for, logging in through the app's own call, and
 * reading what a screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    /** What event subscribers threw since the last fresh start; the bus only logs it. */
    public static final List<Throwable> BUS_FAULTS = new ArrayList<>();

    /**
     * Registered on each new bus; the bus posts a SubscriberExceptionEvent when a subscriber
     * throws, and this keeps it for the tests to check.
     */
    public static class BusFaults {
        public void onEvent(de.greenrobot.event.SubscriberExceptionEvent event) {
            BUS_FAULTS.add(event.throwable);
        }
    }

    /** The backend stand-in, running on its seed data; the event bus and the user as on a first start. */
    public static server.BackendServer fresh() {
        // The server starts once per run; later calls return the same running one.
        server.BackendServer server = TestBackend.start();
        // answers still on their way to the last test's screens arrive first, and are forgotten
        long drained = System.currentTimeMillis() + 300;
        TestBackend.await(() -> System.currentTimeMillis() > drained);
        // Starts asked for by those late answers are dropped, so startNext sees only this test's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Reset after the drain, so a late call cannot write into the new seed data.
        server.reset();
        try {
            // Nulling the static defaultInstance makes getDefault() build a new bus, dropping
            // every subscriber that earlier tests registered.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // Cleared together with the bus, so faults from earlier tests are not counted.
            BUS_FAULTS.clear();
            EventBus.getDefault().register(new BusFaults());
            // A click's re-enabling post dies with the last test's looper, so taps start enabled.
            Field taps = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.set(null, true);
            // a new run of the app has no rooms joined in the messaging service
            Field channels = io.agora.rtm.RtmChannel.class.getDeclaredField("CHANNELS");
            channels.setAccessible(true);
            ((java.util.Map<?, ?>) channels.get(null)).clear();
            // The messaging client and the device id start null, as in a new process.
            for (String name : new String[]{"mRtmClient", "deviceId"}) {
                Field field = App.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails the setup here instead of leaving the last test's
            // state behind.
            throw new IllegalStateException(e);
        }
        App.get().logout();
        return server;
    }

    /** Logs in with the app's own login call, as the login screen does. */
    public static void login(String phone, String password) {
        // A one-element array, because the anonymous observer can only capture effectively final
        // locals.
        final UserInfoBean[] result = new UserInfoBean[1];
        Api.getService(AccountApi.class).login(phone, password).startSub(new XYObserver<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                result[0] = userInfoBean;
            }
        });
        // Only success ends the wait; a refused login waits out await's twenty seconds and fails
        // the test.
        TestBackend.await(() -> result[0] != null);
        // Hands the user to App, so screens started after this see the login.
        App.get().refreshUserInfo(result[0]);
    }

    /**
     * Keeps an owned video course open until the stand-in has paid its study coins the given
     * number of times (one payment a minute of the screen's clock).
     */
    public static void watchForCoins(server.BackendServer server, String userId, String courseId, int times) {
        Activity video = start(com.syvanex.environment.ui.activity.CourseLiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.syvanex.environment.ui.activity.CourseLiveActivity.class)
                        .putExtra("courseId", courseId));
        // The player's second child is read as its title; a change in the player's layout breaks
        // this lookup.
        TextView title = (TextView) ((ViewGroup) video.findViewById(R.id.video_player)).getChildAt(1);
        // A non-empty title means the course answer has arrived.
        TestBackend.await(() -> title.getText().length() > 0);
        for (int i = 0; i < times; i++) {
            // integral is compared as text, so any change to it counts as one payment.
            String before = server.findBy("users", "userId", userId).get("integral").getAsString();
            // 61 s rather than 60, so a timer due exactly one minute on has surely fired.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
            // Waits for the payment before the next minute, so two payments are never folded into
            // one change.
            TestBackend.await(() -> !before.equals(server.findBy("users", "userId", userId).get("integral").getAsString()));
        }
    }

    /** Starts an activity as the system would, up to resumed. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, post-create, resume and visible in order.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The main screen, on the tab with the given radio button (the user's token decides where it lands). */
    public static com.syvanex.environment.ui.activity.MainActivity mainOn(int tabId) {
        com.syvanex.environment.ui.activity.MainActivity main = start(com.syvanex.environment.ui.activity.MainActivity.class, null);
        ((android.widget.RadioButton) main.findViewById(tabId)).setChecked(true);
        return main;
    }

    /** Starts the activity that the app last asked for, from any screen. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() {
        // Each call takes one intent off the queue, so a second call returns the one after.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            // The intent must name a component; an implicit one has none and fails here.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list under a view: the view itself, or the first RecyclerView inside it. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Depth-first, in child order: the first RecyclerView found wins, even if a shallower one
        // sits in a later branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // null when there is none; callers that use the list then fail on it.
        return null;
    }

    /** Scrolls a list to its last row, which asks for the next page when there is one. */
    public static void scrollToEnd(View view) {
        RecyclerView list = list(view);
        // The last adapter position: 20 rows scroll to position 19.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A condition that is already true skips the loop, so this only runs the main looper's due
        // tasks once; the clock does not move.
        TestBackend.await(() -> true);
    }

    /** Taps the row at an adapter position, after scrolling it into view. */
    public static void clickRow(View view, int position) {
        RecyclerView list = list(view);
        list.scrollToPosition(position);
        // Lays the scrolled list out first; findViewHolderForAdapterPosition returns null for a
        // row that has no view.
        TestBackend.await(() -> true);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestBackend.await(() -> true);
    }

    /** Taps the view with the id under a root, and lets the screen answer. */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestBackend.await(() -> true);
    }

    /** Waits until the latest toast says the text. */
    public static void awaitToast(String text) {
        // A latest toast that already shows the text, even one left from an earlier step, ends the
        // wait at once.
        TestBackend.await(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the first text view under a view that shows the text. */
    public static void clickText(View view, String text) {
        TextView found = findText(view, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        found.performClick();
        TestBackend.await(() -> true);
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares by characters, so styled text matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the text views on screen under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts and views with no area on screen (scrolled off or clipped) are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
