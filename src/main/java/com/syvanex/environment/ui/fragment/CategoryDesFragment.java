/*
 * A lazily loaded fragment with two web views, one for a teacher page and one for a category page,
 * that loads an address into either one when the host calls the matching method. The factory
 * stores the initial text under the "des" key, and loadData copies it into url. Each successful
 * load method then overwrites url with the address it last loaded.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvanex.environment.R;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.ui.view.MyWebView;

public class CategoryDesFragment extends LazyFragment {

    MyWebView teacherWebView;
    MyWebView categoryWebView;
    private String url;

    public static CategoryDesFragment get(String des) {
        Bundle bundle = new Bundle();
        bundle.putString("des", des);
        CategoryDesFragment fragment = new CategoryDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (getArguments() != null) {
            url = getArguments().getString("des");

        }
    }

    /**
     * Null or empty addresses are ignored, so the view keeps its current page. teacherWebView must
     * already be bound when this is called.
     */
    public void loadTeacherUrl(String teacherUrl) {

        if(!TextUtils.isEmpty(teacherUrl)){
            url = teacherUrl;
            teacherWebView.loadUrl(teacherUrl);
        }
    }

    /**
     * This works the same way as loadTeacherUrl but on the category view, so url holds whichever
     * address was loaded last.
     */
    public void loadCategoryUrl(String categoryUrl){
        if(!TextUtils.isEmpty(categoryUrl)) {
            url = categoryUrl;
            categoryWebView.loadUrl(categoryUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catrgoty_des;
    }
}
