/*
 * Shows course categories as icon-and-name cells, each sized to a quarter of the screen width so
 * four fit across a row.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseCategoryBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class CourseCategoryAdapter extends BaseQuickAdapter<CourseCategoryBean, BaseViewHolder> {
    public CourseCategoryAdapter(List<CourseCategoryBean> data) {
        super(R.layout.item_course_category,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryBean item) {
        View courseContent = helper.getView(R.id.course_content);
        ViewGroup.LayoutParams layoutParams = courseContent.getLayoutParams();
        // Integer division of the pixel width: a 1080px-wide screen gives 270px per cell, and any
        // remainder is dropped.
        layoutParams.width = Utils.getScreenWidth(mContext)/4;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ImageView imageView = helper.getView(R.id.category_icon);
        // Loads the icon with 10dp rounded corners, showing the rounded default drawable until it
        // arrives or if it fails.
        GlideUtil.loadRoundImage(imageView,R.drawable.default_drawable_10_corner,item.getIcon(), Utils.dip2px(mContext,10));
        helper.setText(R.id.category_name,item.getName());
    }
}
