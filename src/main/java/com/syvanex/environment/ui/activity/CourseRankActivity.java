/*
 * Shows a course ranking list in which the tabs, the cycle picker and the search button each
 * change one input and then call getRank. getRank builds the request from the current type,
 * dataType and search text. The response's two lists are flattened into one adapter list, each
 * list preceded by a CourseLabelBean header and numbered from 1, and the list then scrolls back to
 * the top. The view fields must be bound before init runs, because init reads tabs and rankRv and
 * getRank reads searchEt.
 */
package com.syvanex.environment.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseLabelBean;
import com.syvanex.environment.bean.CourseRankBean;
import com.syvanex.environment.ui.view.tablayout.ImgTabLayout;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程排行
 */
public class CourseRankActivity extends BaseActivity {

    ImgTabLayout tabs;
    EditText searchEt;
    RecyclerView rankRv;
    TextView cycleSelectTv;

    private CourseItemAdapter mAdapter;
    /**
     * Rank type code sent as "type" in every request; it starts as the first tab's 2, and tab
     * selections overwrite it with 2, 4, 1 or 3.
     */
    private int type = 2;
    /**
     * Index picked in the cycle picker, from 0 to 3; 0 is both the default and the first option,
     * and it leaves dataType out of the request.
     */
    private int dataType;

    @Override
    protected void init() {
        List<CharSequence> titles = new ArrayList<>();
        titles.add("收藏榜");
        titles.add("点赞榜");
        titles.add("点击量榜");
        // Three titles with tab 0 selected, which matches type's starting value of 2, so the first
        // load and the highlighted tab agree.
        tabs.setTabData(titles, 0);
        tabs.setOnTabLayoutItemSelectListener(new ImgTabLayout.OnTabLayoutItemSelectListener() {
            @Override
            public void onTabLayoutItemSelect(int position) {
                if (position == 0) {
                    type = 2;
                } else if (position == 1) {
                    type = 4;
                } else if (position == 2) {
                    type = 1;
                } else if (position == 3) {
                    type = 3;
                }
                getRank();
            }
        });

        rankRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseItemAdapter(new ArrayList<>());
        // The adapter is bound only once, here; each getRank only swaps its data with setNewData.
        mAdapter.bindToRecyclerView(rankRv);

        // The first load uses type 2, no dataType, and whatever text the search box already holds.
        getRank();
    }

    public void onViewClicked() {
        List<String> options = new ArrayList<>();
        options.add("全部");
        options.add("日榜");
        options.add("月榜");
        options.add("年榜");
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(mContext, (options1, option2, option3, v) -> {
            String text = options.get(options1);
            cycleSelectTv.setText(text);
            // The option index is stored directly, so picking the month option, the third entry,
            // sets 2, and getRank sends that as dataType.
            dataType = options1;
            getRank();
        }).build();
        optionsPickerView.setPicker(options);
        optionsPickerView.show();
    }

    public void onBackClicked() {
        finish();
    }

    public void onSearchClicked() {
        Utils.hideSoftInput(searchEt);
        getRank();
    }

    private void getRank() {
        HashMap<String, Object> params = new HashMap<>();
        if (dataType != 0) {
            params.put("dataType", dataType);
        }
        // The keyword is sent as typed, without trimming, and it may be empty.
        params.put("keyword", searchEt.getText().toString());
        params.put("type", type);
        Api.getService(CourseApi.class).getCourseRank(params).startSub(new XYObserver<CourseRankBean>() {
            @Override
            public void onSuccess(CourseRankBean courseRankBean) {
                // The list is a raw list because it mixes label headers with course items. For
                // example, list0 with 3 items and list1 with 2 gives header 0, items 1 to 3,
                // header 1, then items 1 to 2, which is seven rows in all.
                List showData = new ArrayList<>();
                // A null or empty list adds neither its header nor any items, so a missing section
                // leaves no bare label.
                if (courseRankBean.getList0() != null && courseRankBean.getList0().size() > 0) {
                    showData.add(new CourseLabelBean(0));
                    for (int i = 0; i < courseRankBean.getList0().size(); i++) {
                        CourseItemBean bean = courseRankBean.getList0().get(i);
                        // Ranks restart at 1 in each list, and they are written into the beans
                        // themselves before the beans are added.
                        bean.setIndex(String.valueOf(i + 1));
                    }
                    showData.addAll(courseRankBean.getList0());
                }

                if (courseRankBean.getList1() != null && courseRankBean.getList1().size() > 0) {
                    showData.add(new CourseLabelBean(1));
                    for (int i = 0; i < courseRankBean.getList1().size(); i++) {
                        CourseItemBean bean = courseRankBean.getList1().get(i);
                        bean.setIndex(String.valueOf(i + 1));
                    }
                    showData.addAll(courseRankBean.getList1());
                }
                mAdapter.setNewData(showData);
                // The scroll is posted so it runs after the RecyclerView has taken the new data,
                // which returns every reloaded ranking to its first row.
                rankRv.post(new Runnable() {
                    @Override
                    public void run() {
                        rankRv.scrollToPosition(0);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_rank;
    }
}
