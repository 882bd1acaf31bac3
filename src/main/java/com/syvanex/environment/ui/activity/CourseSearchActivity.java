/*
 * Searches courses by keyword with paging. A SwipeRecyclerView asks the DataHelper for an adapter,
 * then for each page, and getData requests that page using the trimmed search text. Every text
 * change and each tap on the search button calls refresh, so the results follow the typing. Page 1
 * replaces the list, later pages are appended, and an empty page ends load-more.
 */
package com.syvanex.environment.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.CourseItemAdapter;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.bean.CourseContentBean;
import com.syvanex.environment.ui.view.SwipeRecyclerView;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;

/**
 * 课程搜索
 */
public class CourseSearchActivity extends BaseActivity {

    EditText searchEt;
    SwipeRecyclerView searchRv;

    @Override
    protected void init() {
        searchRv.setDataHelper(new SwipeRecyclerView.DataHelper() {
            @Override
            public BaseQuickAdapter getAdapter() {
                return new CourseItemAdapter(new ArrayList<>(), true);
            }

            @Override
            public void getData(int page, int pageSize, BaseQuickAdapter mAdapter) {
                // The keyword is captured before the request so the reply can be checked against
                // the box's text when it arrives.
                String keyword = searchEt.getText().toString().trim();
                // The first argument is always empty; only the keyword, page and pageSize vary
                // from call to call.
                Api.getService(CourseApi.class).getCourseContent("", keyword, page, pageSize).startSub(new XYObserver<CourseContentBean>() {
                    @Override
                    public void onSuccess(CourseContentBean courseContentBean) {
                        // An answer for a keyword the user has typed past is dropped.
                        if (!keyword.equals(searchEt.getText().toString().trim())) {
                            return;
                        }
                        // A null page leaves the list as it was and ends load-more.
                        if (courseContentBean.getRows() == null) {
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // For example, page 1 with 10 rows replaces whatever an earlier keyword
                        // showed, and page 2 appends its rows after those.
                        if (page > 1) {
                            mAdapter.addData(courseContentBean.getRows());
                        } else {
                            mAdapter.setNewData(courseContentBean.getRows());
                        }
                        // A non-empty page keeps load-more open for the next page, while an empty
                        // page closes it.
                        if (courseContentBean.getRows().size() > 0) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, deletions included, restarts the list from the first page with the
                // new text.
                searchRv.refresh();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.search_tv:
                // Hides the keyboard, then reloads from page one with the current text.
                Utils.hideSoftInput(searchEt);
                searchRv.refresh();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_search;
    }
}
