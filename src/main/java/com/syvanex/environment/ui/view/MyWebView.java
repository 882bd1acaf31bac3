/*
 * Sets up settings and a WebViewClient once in the constructor. Each finished page load is
 * broadcast on the default EventBus with no URL attached, so subscribers cannot tell which page or
 * which view finished.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvanex.environment.event.WebPageFinishedEvent;

import de.greenrobot.event.EventBus;

/**
 * A WebView with JavaScript on that opens links inside itself and posts WebPageFinishedEvent when
 * a page has finished loading.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps each clicked link in this view instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                EventBus.getDefault().post(new WebPageFinishedEvent());
            }
        });
    }
}
