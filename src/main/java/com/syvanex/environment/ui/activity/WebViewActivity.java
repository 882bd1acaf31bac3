/*
 * Opens a full-screen web view for either a remote URL or an inline HTML string, passed to the
 * activity as an Intent extra. The two static starters set exactly one of the extras "url" and
 * "content". init checks "content" first and only then loads "url".
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.ui.view.MyWebView;
import com.syvanex.environment.ui.view.TitleView;

import java.util.Objects;

/**
 * 浏览器
 */
public class WebViewActivity extends BaseActivity {
    TitleView titleView;
    MyWebView webView;
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithHtml(Context context, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        // Inline HTML wins: when "content" is present, the URL extra is never read.
        if(getIntent().getStringExtra("content")!=null){
            // The content is loaded as text/html encoded as utf-8.
            webView.loadData(Objects.requireNonNull(getIntent().getStringExtra("content")), "text/html", "utf-8");
            return;
        }
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }


}
