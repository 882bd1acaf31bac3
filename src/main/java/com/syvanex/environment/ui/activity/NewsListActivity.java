/*
 * Shows a paged news list that can be narrowed by category, year and keyword. The three filters
 * live in categoryId, yearDate and the search box. Each change calls newsRv.refresh(), and
 * getNewsList, which the DataHelper calls for every page, reads all three filters when it builds
 * the request. Categories are fetched once in init, and until they arrive the category picker does
 * nothing. Tapping an article opens ArticleDetailActivity with its id and URL.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.NewsAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.NewsApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CategoryBean;
import com.syvanex.environment.bean.CategoryListBean;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.bean.NewsListBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.news_classify)
    RelativeLayout newsClassify;
    @BindView(R.id.news_select)
    RelativeLayout newsSelect;
    @BindView(R.id.news_rv)
    SwipeRecyclerView newsRv;
    @BindView(R.id.classify_tv)
    TextView classifyTv;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    /**
     * Null until getCategory succeeds; the picker needs it both for its labels and to turn a
     * picked index back into an id.
     */
    private CategoryListBean categoryListBean;
    /**
     * Empty or null means all categories, in which case the parameter is left out of the request.
     */
    private String categoryId;
    /**
     * Four-digit year from the year picker, or null if none has been picked.
     */
    private String yearDate;

    private NewsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void init() {
        newsRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                // Stored in the field so the click listener can read the tapped item from this
                // adapter.
                mAdapter = new NewsAdapter(new ArrayList<>());
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    NewsBean newsBean = mAdapter.getItem(position);
                    // The trailing 1 is passed as given to the detail screen.
                    ArticleDetailActivity.startFromNewsShareChange(mContext, newsBean.getArticleId(), newsBean.getUrl(), 1);
                });
                return mAdapter;
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                getNewsList(page, mAdapter);
            }
        });

        getCategory();
    }

    private void getCategory() {
        // Only stores the result; the list is not refreshed when categories arrive.
        Api.getService(NewsApi.class).getCategory(1)
                .startSub(new XYObserver<CategoryListBean>() {
                    @Override
                    public void onSuccess(CategoryListBean bean) {
                        categoryListBean = bean;
                    }
                });
    }

    @OnClick({R.id.news_classify, R.id.news_select, R.id.search_tv})
    public void onViewClicked(View view) {
        List<String> classifyList;
        switch (view.getId()) {
            case R.id.news_classify:
                if (categoryListBean == null) {
                    return;
                }

                // "全部" at index 0 shifts every category by one, so picker index i maps to
                // rows.get(i - 1); picking index 2 takes rows.get(1).
                classifyList = new ArrayList<>();
                classifyList.add("全部");
                for (CategoryBean bean : categoryListBean.getRows()) {
                    classifyList.add(bean.getName());
                }
                OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
                    String tx = classifyList.get(options1);
                    classifyTv.setText(tx);
                    if (options1 == 0) {
                        // Choosing "全部" clears the filter instead of sending an id.
                        categoryId = "";
                    } else {
                        categoryId = categoryListBean.getRows().get(options1 - 1).getCategoryId();
                    }
                    newsRv.refresh();
                }).build();
                pickerView.setPicker(classifyList);
                pickerView.show();
                break;
            case R.id.news_select:
                TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only the year is kept, matching the picker's year-only column; the range
                        // runs from TimeUtil.getStartDate() to today, with today as the default.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy");
                        yearDate = format.format(date);
                        selectTv.setText(yearDate + "年");
                        newsRv.refresh();
                    }
                }).setType(new boolean[]{true, false, false, false, false, false}) //年
                        .setDate(Calendar.getInstance())
                        .setRangDate(TimeUtil.getStartDate(), Calendar.getInstance())
                        .build();

                pvTime.show();
                break;
            case R.id.search_tv:
                // The keyboard is hidden, then the list reloads; the search text itself is read
                // when the request is built.
                Utils.hideSoftInput(searchEt);
                newsRv.refresh();

                break;
        }

    }

    private void getNewsList(int page, BaseQuickAdapter adapter) {
        HashMap<String, Object> params = new HashMap<>();
        // lx is always "1"; the page number comes from SwipeRecyclerView.
        params.put("pageNum", page);
        params.put("lx", "1");
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(yearDate)) {
            // The chosen year is sent under the "key" parameter.
            params.put("key", yearDate);
        }
        // Read each time a page is requested, so text typed but not submitted also applies to
        // later paging and to refreshes started by the pickers.
        String str = searchEt.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("keyword", str);
        }

        Api.getService(NewsApi.class).getNewsList(params)
                .startSub(new XYObserver<NewsListBean>() {
                    @Override
                    public void onSuccess(NewsListBean bean) {
                        // A null row list leaves the list unchanged and stops load-more.
                        if (bean.getRows() == null) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        // Page 1 replaces the list, for example after a filter change; later pages
                        // are appended.
                        if (page > 1) {
                            adapter.addData(bean.getRows());
                        } else {
                            adapter.setNewData(bean.getRows());
                        }
                        // An empty page ends load-more; a non-empty one allows the next page.
                        if (bean.getRows().size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }
}
