/*
 * Binds news articles with a title, author, time and an optional rounded thumbnail, plus a
 * selection marker in edit mode. setEdit resets all selections and redraws the list, and isEdit
 * exposes the current mode.
 */
package com.syvanex.environment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NewsBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private boolean isEdit;

    /**
     * A mode switch always clears every item's select flag before the full rebind, so selections
     * never survive the change.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        for (NewsBean newsBean : getData()) {
            newsBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public NewsAdapter(List<NewsBean> data) {
        super(R.layout.item_news_img_text_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView selectImg = helper.getView(R.id.news_select_img);
        selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);

        ImageView thumbView = helper.getView(R.id.new_thumb);
        // An article without a picture collapses the thumbnail. The else branch must restore
        // visibility, because a recycled row may have hidden it.
        if (TextUtils.isEmpty(item.getPic())) {
            thumbView.setVisibility(View.GONE);
        } else {
            thumbView.setVisibility(View.VISIBLE);
            // The call passes the picture address together with a placeholder drawable and a 5dp
            // corner radius converted to pixels.
            GlideUtil.loadRoundImage(thumbView, R.drawable.default_drawable_5_corner, item.getPic(), Utils.dip2px(mContext, 5f));
        }

        helper.setText(R.id.news_title, item.getTitle());
        helper.setText(R.id.news_author, item.getAuthor());
        helper.setText(R.id.news_time, item.getCreateTime());
    }
}
