/*
 * Shows a tabbed list of courses, with one ShopCourseFragment page per category returned by the
 * server, and an edit mode that covers every page so courses can be picked for distribution.
 * Toggling edit pushes the flag into each fragment and posts a CourseEditEvent. Picks come back as
 * CourseDistributeEvent posts keyed by type. The distribute button joins them and opens
 * SelectCoursePersonActivity. The activity is registered with EventBus from init until onDestroy,
 * so events only arrive in that window.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CategoryOfCourseBean;
import com.syvanex.environment.bean.CategoryOfCourseListBean;
import com.syvanex.environment.event.CourseDistributeEvent;
import com.syvanex.environment.event.CourseEditEvent;
import com.syvanex.environment.ui.fragment.ShopCourseFragment;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseManageActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.course_distribute_tv)
    ShapeTextView distributeTv;
    /**
     * Filled only after the category request succeeds; until then the edit toggle loops over an
     * empty list.
     */
    private List<Fragment> fragments;
    private boolean isEdit;
    /**
     * Holds the latest ids string for each category type; a new event for the same type replaces
     * the old string rather than adding to it.
     */
    private Map<String, String> distributeMap = new HashMap<>();

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        titleView.setRight("编辑", view -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            distributeTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // Cleared on every toggle, so picks from one edit session never carry into the next.
            distributeMap.clear();
            for (Fragment fragment : fragments) {
                ((ShopCourseFragment) fragment).setEdit(isEdit);
            }
            EventBus.getDefault().post(new CourseEditEvent(isEdit));
        });
        // Assigned after the listener is set, but the listener reads it only on a tap, which comes
        // after init has returned.
        fragments = new ArrayList<>();
        getCategory();
    }

    private void getCategory() {
        Api.getService(CourseApi.class).getCourseCategory().startSub(new XYObserver<CategoryOfCourseListBean>() {
            @Override
            public void onSuccess(CategoryOfCourseListBean result) {
                List<CharSequence> titles = new ArrayList<>();
                // Pages and tab titles are built in the server's row order; an empty rows list
                // leaves the pager with no pages.
                for (CategoryOfCourseBean category : result.getRows()) {
                    fragments.add(ShopCourseFragment.getDisInstance(category.getId()));
                    titles.add(category.getValue());
                }
                ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
                adapter.addFrag(fragments, titles);
                viewpager.setAdapter(adapter);
                // Keeps every category page resident instead of rebuilding pages as they scroll
                // out of range.
                viewpager.setOffscreenPageLimit(titles.size());
                tabs.setViewPager(viewpager);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_manage;
    }

    /**
     * EventBus calls this on the main thread because of the method name; each post overwrites the
     * entry for its type.
     */
    public void onEventMainThread(CourseDistributeEvent event) {
        distributeMap.put(event.type, event.ids);
    }

    @OnClick(R.id.course_distribute_tv)
    public void onViewClicked() {
        String ids = "";
        // Concatenates in HashMap key order, so the order of the types in the result is not
        // defined.
        for (String type : distributeMap.keySet()) {
            ids += distributeMap.get(type);
        }
        // With no picks, or only empty strings, the tap does nothing.
        if (TextUtils.isEmpty(ids)) return;
        // Drops the final character, so each stored string is expected to end with a one-character
        // separator; for example "3,5," plus "7," becomes "3,5,7".
        ids = ids.substring(0, ids.length() - 1);
        SelectCoursePersonActivity.start(mContext, ids);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
