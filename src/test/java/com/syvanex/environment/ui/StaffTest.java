/*
 * Covers a company admin's member management and course distribution under Robolectric against the
 * local backend. setUp logs the admin in and waits for the manager menu on the Me tab. Each test
 * then opens the member list, the add and edit screens, or the course management screen from main,
 * and checks the results both in the lists and in backend tables such as users and userCourses.
 * Rows are found by their shown text through rowOf and driven through their view holders, so only
 * rows already laid out can be reached.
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
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.ui.activity.CourseManageActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.SelectCoursePersonActivity;
import com.syvanex.environment.ui.activity.StaffAddActivity;
import com.syvanex.environment.ui.activity.StaffEditActivity;
import com.syvanex.environment.ui.activity.StaffManageActivity;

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

/** A company admin's members and the company's courses given to them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StaffTest {
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHost.fresh();
        AppHost.login("13800000001", "123456");
        main = AppHost.mainOn(R.id.tab_me);
        // Waits for the manager menu to be visible before any test clicks its entries.
        TestBackend.await(() -> main.findViewById(R.id.manager_menu).getVisibility() == View.VISIBLE);
    }

    private Activity staffList() {
        click(main.getWindow().getDecorView(), R.id.me_staff_layout);
        Activity staff = AppHost.startNext();
        assertTrue(staff instanceof StaffManageActivity);
        // A member of the second department being shown means the list has loaded.
        TestBackend.await(() -> AppHost.texts(staff.findViewById(R.id.staff_rv)).contains("王芳"));
        return staff;
    }

    /**
     * Scans only the child views currently attached to the list and returns the adapter position
     * of the first one whose texts include the given text. Rows that are not laid out are missed,
     * and no match fails the test with an AssertionError.
     */
    private static int rowOf(Activity activity, int listId, String text) {
        RecyclerView list = AppHost.list(activity.findViewById(listId));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void membersListedByDepartment() {
        Activity staff = staffList();
        // Department headers are rows of their own, each followed by its members' name and phone
        // in list order.
        assertEquals(Arrays.asList("技术部", "李强", "13800000002", "市场部", "王芳", "13800000003"),
                AppHost.texts(staff.findViewById(R.id.staff_rv)));
    }

    @Test
    public void deletingSelectedMembers() {
        Activity staff = staffList();
        // right_tv switches the list into selection mode, where a row click selects the row and
        // staff_manage_tv deletes the selection. Outside that mode the same button opens the add
        // screen, which addScreen relies on.
        click(staff.getWindow().getDecorView(), R.id.right_tv);
        AppHost.clickRow(staff.findViewById(R.id.staff_rv), rowOf(staff, R.id.staff_rv, "李强"));
        click(staff.getWindow().getDecorView(), R.id.staff_manage_tv);
        TestBackend.await(() -> !AppHost.texts(staff.findViewById(R.id.staff_rv)).contains("李强"));
        // The member must also be gone from the backend, while the other department's member stays
        // listed.
        assertNull(server.findBy("users", "userId", "2"));
        assertTrue(AppHost.texts(staff.findViewById(R.id.staff_rv)).contains("王芳"));
    }

    /** Picks the department at an index for the member row at a position. */
    private static void pickDept(Activity add, int row, int dept) {
        // The row must be bound for findViewHolderForAdapterPosition to return it. The department
        // picker is the latest AlertDialog, and dept is its item index.
        RecyclerView list = AppHost.list(add.findViewById(R.id.rv));
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.staff_add_dept_tv).performClick();
        TestBackend.await(() -> true);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(dept);
        TestBackend.await(() -> true);
    }

    private static void fill(Activity add, int row, String name, String phone) {
        // Sets name and phone in the row's two edit boxes; the row must already be bound.
        View item = AppHost.list(add.findViewById(R.id.rv)).findViewHolderForAdapterPosition(row).itemView;
        ((EditText) item.findViewById(R.id.staff_add_name_et)).setText(name);
        ((EditText) item.findViewById(R.id.staff_add_phone_et)).setText(phone);
    }

    private Activity addScreen(Activity staff) {
        click(staff.getWindow().getDecorView(), R.id.staff_manage_tv);
        Activity add = AppHost.startNext();
        assertTrue(add instanceof StaffAddActivity);
        // The add screen is treated as ready once its course section has loaded.
        TestBackend.await(() -> AppHost.texts(add.findViewById(R.id.rv)).contains("排污许可管理条例"));
        return add;
    }

    @Test
    public void addingSeveralMembersWithAvatarAndCourses() throws Exception {
        Activity staff = staffList();
        Activity add = addScreen(staff);
        // Saving the untouched first row reports incomplete input. After that row is deleted in
        // edit mode, saving an empty list reports that no member was added. right_tv is clicked
        // again to leave edit mode.
        click(add.getWindow().getDecorView(), R.id.staff_add_tv);
        awaitToast("请填写完整信息");
        click(add.getWindow().getDecorView(), R.id.right_tv);
        AppHost.list(add.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.staff_add_delete).performClick();
        TestBackend.await(() -> true);
        click(add.getWindow().getDecorView(), R.id.staff_add_tv);
        awaitToast("请添加员工");
        click(add.getWindow().getDecorView(), R.id.right_tv);

        // Three new rows are added, giving rows 0 to 2. Rows 1 and 2 get department indexes 0 and
        // 1; row 0 gets none.
        AppHost.clickText(add.findViewById(R.id.rv), "+ 添加成员");
        AppHost.clickText(add.findViewById(R.id.rv), "+ 添加成员");
        AppHost.clickText(add.findViewById(R.id.rv), "+ 添加成员");
        fill(add, 0, "孙丽", "13900000020");
        fill(add, 1, "赵磊", "13900000021");
        pickDept(add, 1, 0);
        fill(add, 2, "钱多", "13900000022");
        pickDept(add, 2, 1);
        // the rows below a removed one are bound again, each keeping its own member
        click(add.getWindow().getDecorView(), R.id.right_tv);
        // Removing row 0 shifts the other two up, so the member with department index 0 becomes
        // row 0 and the one with index 1 becomes row 1. The later avatar click on row 0 and the
        // staffDeptId checks depend on that shift.
        AppHost.list(add.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.staff_add_delete).performClick();
        TestBackend.await(() -> true);
        click(add.getWindow().getDecorView(), R.id.right_tv);

        // The avatar file only needs to exist in the cache directory; its name is what the server
        // check looks for.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Permissions are granted so the avatar click starts the picker. The picker's result is
        // then delivered with the file path in a list under selectItems.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.list(add.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.staff_add_head).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The upload is confirmed by the server holding a file whose path ends with the name, and
        // then 300 ms of wall-clock time pass before saving.
        TestBackend.await(() -> server.files.keySet().stream().anyMatch(path -> path.endsWith("face.png")));
        long answered = System.currentTimeMillis() + 300;
        TestBackend.await(() -> System.currentTimeMillis() > answered);

        // Ticks the course row in the same list, found by its title.
        AppHost.list(add.findViewById(R.id.rv)).findViewHolderForAdapterPosition(rowOf(add, R.id.rv, "排污许可管理条例"))
                .itemView.findViewById(R.id.select_img).performClick();
        click(add.getWindow().getDecorView(), R.id.staff_add_tv);
        awaitToast("添加成功");
        TestBackend.await(() -> AppHost.texts(staff.findViewById(R.id.staff_rv)).containsAll(Arrays.asList("赵磊", "钱多")));

        // Department index 0 maps to staffDeptId "101" and index 1 to "102". The member in row 0
        // also got the uploaded avatar and the ticked course "103".
        JsonObject zhao = server.findBy("users", "phone", "13900000021");
        assertEquals("101", zhao.get("staffDeptId").getAsString());
        assertTrue(zhao.get("avatar").getAsString().endsWith("face.png"));
        assertEquals("102", server.findBy("users", "phone", "13900000022").get("staffDeptId").getAsString());
        // The second new member is listed after the department header it was assigned to.
        assertTrue(AppHost.texts(staff.findViewById(R.id.staff_rv)).indexOf("钱多")
                > AppHost.texts(staff.findViewById(R.id.staff_rv)).indexOf("市场部"));
        assertTrue(ownsCourse(zhao.get("userId").getAsString(), "103"));
    }

    /**
     * True when any userCourses row pairs the user with the course.
     */
    private boolean ownsCourse(String userId, String courseId) {
        for (com.google.gson.JsonElement e : TestBackend.rows(server, "userCourses")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && row.get("courseId").getAsString().equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void editingThenDeletingOneMember() {
        Activity staff = staffList();
        AppHost.clickRow(staff.findViewById(R.id.staff_rv), rowOf(staff, R.id.staff_rv, "李强"));
        Activity edit = AppHost.startNext();
        assertTrue(edit instanceof StaffEditActivity);
        TestBackend.await(() -> AppHost.texts(edit.findViewById(R.id.rv)).containsAll(Arrays.asList("李强", "大气污染防治法解读")));
        View member = AppHost.list(edit.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView;

        // In edit mode the name is changed and a new row is added, and that row's department pick
        // shows in the list. staff_delete_tv saves the edit here, while outside edit mode the same
        // button deletes the member, as the second half shows.
        click(edit.getWindow().getDecorView(), R.id.right_tv);
        ((EditText) member.findViewById(R.id.staff_add_name_et)).setText("李强强");
        // a row added while editing takes its department
        AppHost.clickText(edit.findViewById(R.id.rv), "+ 添加成员");
        pickDept(edit, 1, 1);
        assertTrue(AppHost.texts(edit.findViewById(R.id.rv)).contains("市场部"));
        click(edit.getWindow().getDecorView(), R.id.staff_delete_tv);
        awaitToast("更新成功");
        TestBackend.await(() -> AppHost.texts(staff.findViewById(R.id.staff_rv)).contains("李强强"));

        // Reopening the renamed member and pressing the button outside edit mode removes them from
        // the list and from users.
        AppHost.clickRow(staff.findViewById(R.id.staff_rv), rowOf(staff, R.id.staff_rv, "李强强"));
        Activity again = AppHost.startNext();
        TestBackend.await(() -> AppHost.texts(again.findViewById(R.id.rv)).contains("大气污染防治法解读"));
        click(again.getWindow().getDecorView(), R.id.staff_delete_tv);
        awaitToast("删除成功");
        TestBackend.await(() -> !AppHost.texts(staff.findViewById(R.id.staff_rv)).contains("李强强"));
        assertNull(server.findBy("users", "userId", "2"));
    }

    /** Sends the manage screen's selection to every member. */
    private static void distributeToAll(Activity manage) {
        // Waits for the member list to load, then presses right_tv on the selection screen before
        // confirming.
        click(manage.getWindow().getDecorView(), R.id.course_distribute_tv);
        Activity select = AppHost.startNext();
        assertTrue(select instanceof SelectCoursePersonActivity);
        TestBackend.await(() -> AppHost.texts(select.findViewById(R.id.person_rv)).contains("王芳"));
        click(select.getWindow().getDecorView(), R.id.right_tv);
        click(select.getWindow().getDecorView(), R.id.sure_distribute_tv);
    }

    @Test
    public void givingOnlyCoursesTheCompanyBought() {
        click(main.getWindow().getDecorView(), R.id.me_course_layout);
        Activity manage = AppHost.startNext();
        assertTrue(manage instanceof CourseManageActivity);
        ViewPager pager = manage.findViewById(R.id.viewpager);
        // The pager is filled once the manage screen has loaded, with two tabs; the first holds
        // the courses used here.
        TestBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        TestBackend.await(() -> AppHost.texts(tab).contains("水污染防治法要点"));
        click(manage.getWindow().getDecorView(), R.id.right_tv);
        // Distributing a course the company did not buy is refused with a toast that includes the
        // course title, and neither member gets it.
        AppHost.clickRow(tab.findViewById(R.id.course_rv), rowOf(manage, R.id.course_rv, "水污染防治法要点"));
        distributeToAll(manage);
        awaitToast("企业未购买课程：水污染防治法要点");
        assertFalse(ownsCourse("2", "104") || ownsCourse("3", "104"));

        // Clicking the refused course again unselects it, and the bought course is selected
        // instead, so this distribution succeeds for both members.
        AppHost.clickRow(tab.findViewById(R.id.course_rv), rowOf(manage, R.id.course_rv, "水污染防治法要点"));
        AppHost.clickRow(tab.findViewById(R.id.course_rv), rowOf(manage, R.id.course_rv, "排污许可管理条例"));
        distributeToAll(manage);
        awaitToast("分配成功");
        assertTrue(ownsCourse("2", "103") && ownsCourse("3", "103"));

        // Logging in as one of those members must show the course on their own study tab.
        AppHost.login("13800000003", "123456");
        MainActivity member = AppHost.mainOn(R.id.tab_study);
        TestBackend.await(() -> AppHost.texts(member.findViewById(R.id.my_course_rv)).contains("排污许可管理条例"));
    }

    @Test
    public void givingOneCourseFromItsDistributeButton() {
        click(main.getWindow().getDecorView(), R.id.me_course_layout);
        Activity manage = AppHost.startNext();
        ViewPager pager = manage.findViewById(R.id.viewpager);
        TestBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        TestBackend.await(() -> AppHost.texts(tab).contains("大气污染防治法解读"));
        RecyclerView list = AppHost.list(tab.findViewById(R.id.course_rv));
        // The row's own distribute button starts the selection screen with that single course id
        // as the courseIds extra.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.course_distribute).performClick();
        Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectCoursePersonActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("101", select.getStringExtra("courseIds"));
        // The assertFalse over a not-visible check means the button stays visible after the click.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.course_distribute).getVisibility() != View.VISIBLE);
    }

    @Test
    public void managingCoursesLeavesShopTabOpeningCourses() {
        ((RadioButton) main.findViewById(R.id.tab_shop)).setChecked(true);
        // The shop tab's course list is loaded first and its view kept for the click at the end.
        ViewPager shopPager = main.findViewById(R.id.viewPager);
        TestBackend.await(() -> shopPager.getAdapter() != null && shopPager.getAdapter().getCount() == 2);
        View shop = ((FragmentPagerAdapter) shopPager.getAdapter()).getItem(0).getView();
        TestBackend.await(() -> AppHost.texts(shop).contains("大气污染防治法解读"));

        click(((ViewPager) main.findViewById(R.id.main_pager)).getRootView(), R.id.tab_me);
        click(main.getWindow().getDecorView(), R.id.me_course_layout);
        Activity manage = AppHost.startNext();
        // Selection mode is entered on the manage screen and the screen is closed. A later click
        // on a shop course row must still start the course live screen.
        click(manage.getWindow().getDecorView(), R.id.right_tv);
        manage.finish();

        AppHost.clickRow(shop.findViewById(R.id.course_rv), 1);
        assertEquals("com.syvanex.environment.ui.activity.CourseLiveActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addedMemberLogsInWithSmsCode() {
        Activity staff = staffList();
        Activity add = addScreen(staff);
        fill(add, 0, "孙悦", "13900000023");
        pickDept(add, 0, 0);
        click(add.getWindow().getDecorView(), R.id.staff_add_tv);
        awaitToast("添加成功");

        // After logging out, the app requests an SMS code for the new member, which the server
        // records in smsCodes, and logs in with it. The one-slot array carries the nickname check
        // out of the observer.
        com.syvanex.environment.App.get().logout();
        Api.getService(AccountApi.class).getCode("13900000023").startSub();
        TestBackend.await(() -> server.smsCodes.containsKey("13900000023"));
        final boolean[] in = new boolean[1];
        Api.getService(AccountApi.class).loginByCode("13900000023", server.smsCodes.get("13900000023"))
                .startSub(new com.valvorio.netlibrary.net.rxjava.observer.XYObserver<com.syvanex.environment.bean.UserInfoBean>() {
                    @Override
                    public void onSuccess(com.syvanex.environment.bean.UserInfoBean user) {
                        in[0] = "孙悦".equals(user.getUser().getNickName());
                    }
                });
        TestBackend.await(() -> in[0]);
    }
}
