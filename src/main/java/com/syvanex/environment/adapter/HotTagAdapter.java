/*
 * Binds topic tags to text chips, where head entries are styled as a grey section heading and all
 * others as small white tags on a tag background.
 */
package com.syvanex.environment.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.TopicTagsBean;

import java.util.List;

public class HotTagAdapter extends BaseQuickAdapter<TopicTagsBean.RowsBean, BaseViewHolder> {
    public HotTagAdapter(List<TopicTagsBean.RowsBean> data) {
        super(R.layout.item_hot_tag,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicTagsBean.RowsBean item) {
        TextView textView=helper.getView(R.id.hot_tag_tv);
        // Both branches set colour, size and background, so a recycled view switching between
        // heading and tag is fully restyled; setTextSize with a plain number uses sp units.
        if (item.isHead()){//热门标签
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
            textView.setTextSize(15);
            textView.setBackgroundResource(R.drawable.transparent_bg);
        }else{
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            textView.setTextSize(12);
            textView.setBackgroundResource(R.drawable.hot_tag_bg);
        }
        textView.setText(item.getName());
    }
}
