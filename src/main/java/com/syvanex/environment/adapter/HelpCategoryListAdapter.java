/*
 * Lists help categories by name, reusing the single-line feedback row layout.
 */
package com.syvanex.environment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CategoryBean;

import java.util.List;

public class HelpCategoryListAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public HelpCategoryListAdapter(List<CategoryBean> data) {
        // Shares item_feedback and its feedback_content text view with the feedback and help-list
        // adapters.
        super(R.layout.item_feedback,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.feedback_content, item.getName());
    }
}
