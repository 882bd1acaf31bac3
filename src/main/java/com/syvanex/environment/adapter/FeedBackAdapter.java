/*
 * Shows each feedback option as a single line of text taken from its value.
 */
package com.syvanex.environment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.FeedBackBean;

import java.util.List;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {
    public FeedBackAdapter(List<FeedBackBean> data) {
        super(R.layout.item_feedback,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean item) {
        helper.setText(R.id.feedback_content,item.getValue());
    }
}
