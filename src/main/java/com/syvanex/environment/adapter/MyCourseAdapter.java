/*
 * Binds the user's purchased courses. Each row shows a cover sized to a fixed ratio, the title, a
 * price, the buying department, the purchase time and the study progress. A delete icon appears
 * only for courses without a department id. Taps on that icon reach the adapter's child-click
 * listener through addOnClickListener.
 */
package com.syvanex.environment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.MyCourseBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.MathUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseBean, BaseViewHolder> {

    public MyCourseAdapter(List<MyCourseBean> data) {
        super(R.layout.item_my_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseBean item) {
        GlideUtil.loadRoundImage5(helper.getView(R.id.course_thumb), item.getCourseUrl());

        ImageView courseThumb = helper.getView(R.id.course_thumb);
        ViewGroup.LayoutParams layoutParams = courseThumb.getLayoutParams();
        // Height is 60dp converted to pixels and width is five thirds of it. The multiplication
        // runs before the integer division, so a height of 180 gives 900 / 3 = 300.
        int height = Utils.dip2px(mContext, 60f);
        int width = height * 5/3;
        layoutParams.height = height;
        layoutParams.width = width;
        courseThumb.setLayoutParams(layoutParams);

        helper.setText(R.id.course_title, item.getCourseName());
        // An empty or null original price shows a fixed label instead of a formatted price.
        helper.setText(R.id.course_price, TextUtils.isEmpty(item.getYprice()) ? "免费" : MathUtil.getPriceFormat(item.getYprice()));

        // Both branches set visibility because a recycled row may still carry the other state.
        if (TextUtils.isEmpty(item.getDeptName())) {
            helper.getView(R.id.course_buy_dept).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.course_buy_dept).setVisibility(View.VISIBLE);
            helper.setText(R.id.course_buy_dept, item.getDeptName());
        }

        helper.setText(R.id.course_buy_time, item.getCreateTime());
        helper.setText(R.id.course_speaker, "已学：" + MathUtil.getCourseRate(item.getRate()) + "%");

        ImageView deleteImg = helper.getView(R.id.course_delete_img);
        // Rows that have a department id hide the icon, so only rows without one can raise the
        // delete click.
        deleteImg.setVisibility(TextUtils.isEmpty(item.getDeptId()) ? View.VISIBLE :View.GONE);

        helper.addOnClickListener(R.id.course_delete_img);
    }
}
