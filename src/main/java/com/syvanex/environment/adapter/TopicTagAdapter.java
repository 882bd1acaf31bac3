/*
 * Draws each topic tag row with its name and a circle icon that mirrors the row's selection flag.
 */
package com.syvanex.environment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.TopicTagsBean;

import java.util.List;

public class TopicTagAdapter extends BaseQuickAdapter<TopicTagsBean.RowsBean, BaseViewHolder> {

    public TopicTagAdapter(List<TopicTagsBean.RowsBean> data) {
        super(R.layout.item_topic_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicTagsBean.RowsBean item) {
        helper.setText(R.id.tag_tv, item.getName());
        ImageView checkImg = helper.getView(R.id.tag_check_img);
        // Shows the checked or unchecked circle from the bean's flag; the flag itself is changed
        // outside this class.
        checkImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
    }
}
