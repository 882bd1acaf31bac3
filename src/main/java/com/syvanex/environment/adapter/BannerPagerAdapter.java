/*
 * Supplies banner page views for the auto-scrolling pager: each page inflates an image view, loads
 * the banner picture with GlideUtil and opens the banner link in WebViewActivity on tap.
 */
package com.syvanex.environment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvanex.environment.R;
import com.syvanex.environment.bean.BannerBean;
import com.syvanex.environment.ui.activity.WebViewActivity;
import com.syvanex.environment.ui.view.viewpager.AutoPagerAdapter;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

public class BannerPagerAdapter extends AutoPagerAdapter<BannerBean> {
    public BannerPagerAdapter(Context context, List<BannerBean> focusImages) {
        super(context, focusImages);
    }

    @Override
    public View getItemView(ViewGroup container, int position) {
        // Inflated with attachToRoot false; the view is returned here and the pager base class is
        // the one that adds it to the container.
        ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_banner_image, container, false);
        //获取当前位置的数据
        BannerBean bannerBean = mFocusImages.get(position);
        GlideUtil.loadImage(imageView,0,bannerBean.getPic());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and empty, so a banner without a link simply
                // does nothing when tapped.
                if(!TextUtils.isEmpty(bannerBean.getUrl()))
                    WebViewActivity.start(mContext,bannerBean.getUrl());
            }
        });
        return imageView;
    }
}
