/*
 * Shows a description page in a web view. On lazy load it loads the "des" argument as a URL, and
 * it also loads any later URL passed to loadUrl.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvanex.environment.R;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.ui.view.MyWebView;

public class LiveDesFragment extends LazyFragment {


    MyWebView webView;
    private String url;

    public static LiveDesFragment get(String des) {
        Bundle bundle = new Bundle();
        bundle.putString("des", des);
        LiveDesFragment fragment = new LiveDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_des;
    }

    @Override
    protected void loadData() {
        // Without arguments url stays null and nothing is loaded.
        if (getArguments() != null) {
            url = getArguments().getString("des");
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * An empty or null URL is ignored, which leaves both the current page and the stored url
     * unchanged.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            webView.loadUrl(url);
        }
    }
}
