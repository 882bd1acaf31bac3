/*
 * Lists help articles by title, reusing the single-line feedback row layout.
 */
package com.syvanex.environment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NewsBean;

import java.util.List;

public class HelpListAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public HelpListAdapter(List<NewsBean> data) {
        super(R.layout.item_feedback,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.feedback_content, item.getTitle());
    }
}
