/*
 * Renders notices about interactions with the user's posts. Each row shows the acting user's
 * avatar and name, a description chosen by type with a time text from TimeUtil, the content, and
 * the first attached picture. An unread dot appears while the notice's read flag is 0.
 */
package com.syvanex.environment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NewsNoticeBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.TimeUtil;

import java.util.List;

public class NewsNoticeAdapter extends BaseQuickAdapter<NewsNoticeBean, BaseViewHolder> {

    public NewsNoticeAdapter(List<NewsNoticeBean> data) {
        super(R.layout.item_news_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsNoticeBean item) {
        GlideUtil.loadCircle(helper.getView(R.id.notice_head), item.getUserAvatar());
        helper.setText(R.id.notice_name, item.getUserName());

        TextView desTv = helper.getView(R.id.notice_des);
        String dateText = TimeUtil.getTimeFormatText(item.getCreateTime());
        // Type 1 gets one fixed phrase and every other type gets the second phrase. Both end with
        // the formatted time.
        if (item.getType() == 1) {
            desTv.setText("点赞了你的发布 " + dateText);
        } else {
            desTv.setText("评论了你的发布 " + dateText);
        }

        helper.setText(R.id.notice_content, item.getContent());

        // Only the first entry of the comma-separated list is shown, so "a.jpg,b.jpg" loads a.jpg.
        // An empty string splits into one empty entry, which the isEmpty check catches, so the
        // image is hidden.
        String[] pics = item.getOptpics().split(",");
        if (pics.length > 0 && !TextUtils.isEmpty(pics[0])) {
            helper.getView(R.id.notice_img).setVisibility(View.VISIBLE);
            GlideUtil.loadImage(helper.getView(R.id.notice_img), pics[0]);
        } else {
            helper.getView(R.id.notice_img).setVisibility(View.GONE);
        }

        // The dot shows only when isread is exactly 0.
        helper.getView(R.id.red_oval).setVisibility(item.getIsread() == 0 ? View.VISIBLE :View.GONE);
    }
}
