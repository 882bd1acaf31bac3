/*
 * Shows the user's collected items in four tabbed pages, each a MyCollectChildFragment created
 * with type index 0 to 3, and runs one shared edit and delete mode across them. The title's right
 * action flips edit mode, clears every pending selection, passes the flag to each fragment and
 * also posts it as a CollectEditEvent. Incoming CollectDeleteNumEvent updates are stored per type
 * and summed into the delete button label. The delete button splits the stored ids into courses
 * (type 0) and everything else, sends one request for each group, then posts CollectDeleteEvent
 * and resets. EventBus registration in init is paired with unregistration in onDestroy.
 */
package com.syvanex.environment.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.CollectDeleteEvent;
import com.syvanex.environment.event.CollectDeleteNumEvent;
import com.syvanex.environment.event.CollectEditEvent;
import com.syvanex.environment.ui.fragment.MyCollectChildFragment;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.syvanex.environment.ui.view.tablayout.ImgTabFragmentPagerAdapter;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tabs)
    ImgTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.delete_tv)
    ShapeTextView deleteTv;
    private MyCollectChildFragment courseFragment;
    private MyCollectChildFragment newsFragment;
    private MyCollectChildFragment caseFragment;
    private MyCollectChildFragment faFragment;

    /**
     * True while the screen is in edit mode; only the title action flips it.
     */
    private boolean isEdit;
    /**
     * Latest selection count reported for each tab type, keyed by that type, so a newer report for
     * a type replaces the older one instead of adding to it.
     */
    private Map<Integer, Integer> deleteMap = new HashMap<>();
    /**
     * Latest id string reported for each tab type, read by onViewClicked to build the delete
     * requests.
     */
    private Map<Integer, String> deleteIdsMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void init() {
        // Must be registered before any child can post, or early count events would be missed.
        EventBus.getDefault().register(this);

        titleView.setRight("编辑", v -> {
            isEdit = !isEdit;
            titleView.setRight(isEdit ? "完成" : "编辑");
            deleteTv.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // Entering or leaving edit mode drops any selection, so the label goes back to zero
            // and both maps are emptied.
            deleteTv.setText("删除  (" + 0 + ")");
            deleteMap.clear();
            deleteIdsMap.clear();

            if (courseFragment != null) {
                courseFragment.setEdit(isEdit);
            }
            if (newsFragment != null) {
                newsFragment.setEdit(isEdit);
            }
            if (caseFragment != null) {
                caseFragment.setEdit(isEdit);
            }
            if (faFragment != null) {
                faFragment.setEdit(isEdit);
            }

            // The fragments are already updated directly above; the event also reaches any other
            // subscriber of the mode.
            EventBus.getDefault().post(new CollectEditEvent(isEdit));
        });

        List<Fragment> fragments = new ArrayList<>();
        courseFragment = MyCollectChildFragment.getInstance(0);
        newsFragment = MyCollectChildFragment.getInstance(1);
        caseFragment = MyCollectChildFragment.getInstance(2);
        faFragment = MyCollectChildFragment.getInstance(3);

        fragments.add(courseFragment);
        fragments.add(newsFragment);
        fragments.add(caseFragment);
        fragments.add(faFragment);

        List<CharSequence> titles = new ArrayList<>();
        titles.add("课程");
        titles.add("资讯");
        titles.add("案例");
        titles.add("法规");

        ImgTabFragmentPagerAdapter adapter = new ImgTabFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(fragments, titles);
        viewpager.setAdapter(adapter);
        tabs.setViewPager(viewpager);
        // With four pages, a limit of 4 keeps every page alive, so the fragment fields stay usable
        // and selections on hidden tabs are not lost.
        viewpager.setOffscreenPageLimit(4);
    }

    /**
     * Runs on the main thread, which lets it set the label text. Example: type 0 reports 2 and
     * type 3 reports 1, giving "删除  (3)"; a later report of 0 for type 0 drops it to 1.
     */
    public void onEventMainThread(CollectDeleteNumEvent event) {
        deleteMap.put(event.type, event.num);
        deleteIdsMap.put(event.type, event.ids);
        int num = 0;
        Set<Integer> keys = deleteMap.keySet();
        for (Integer key : keys) {
            num += deleteMap.get(key);
        }
        deleteTv.setText("删除  (" + num + ")");
    }


    @OnClick(R.id.delete_tv)
    public void onViewClicked() {
        // Ids from key 0 are joined into idCourse and all other keys into idNews. Each value
        // already ends in a separator, so concatenation keeps them delimited.
        String idCourse = "";
        String idNews = "";
        Set<Integer> keys = deleteIdsMap.keySet();
        for (Integer key : keys) {
            if (key == 0) {
                idCourse += deleteIdsMap.get(key);
            } else {
                idNews += deleteIdsMap.get(key);
            }
        }

        // With nothing selected, no request is sent and nothing is reset.
        if (TextUtils.isEmpty(idCourse) && TextUtils.isEmpty(idNews)) {
            return;
        }

        if (!TextUtils.isEmpty(idCourse)) {
            // Drops the trailing separator, so "12,15," becomes "12,15".
            idCourse = idCourse.substring(0, idCourse.length() - 1);
            // Neither request is observed here, so the event and reset below happen at once,
            // without waiting for the server.
            Api.getService(CourseApi.class).deleteCollect(4, idCourse)
                    .startSub();
        }

        if (!TextUtils.isEmpty(idNews)) {
            idNews = idNews.substring(0, idNews.length() - 1);
            Api.getService(NewsApi.class).talkOptionDelete(idNews, 4)
                    .startSub();
        }

        // Tells subscribers the delete was sent, then local selection state is cleared to match.
        EventBus.getDefault().post(new CollectDeleteEvent());
        deleteMap.clear();
        deleteIdsMap.clear();
        deleteTv.setText("删除  (0)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in init, so events stop reaching this activity once it is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
