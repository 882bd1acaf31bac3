/*
 * Draws each notice row with its icon, title, content and creation time, plus a red dot that marks
 * unread status.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NoticeBean;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

public class SystemNoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public SystemNoticeAdapter(List<NoticeBean> data) {
        super(R.layout.item_system_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        // A userStatus of 0 shows the dot, and any other value removes it with GONE.
        helper.getView(R.id.red_oval).setVisibility(item.getUserStatus() == 0 ? View.VISIBLE : View.GONE);
        ImageView headImg = helper.getView(R.id.notice_head);
        GlideUtil.loadCircle(headImg, item.getIcon());
        helper.setText(R.id.notice_name, item.getNoticeTitle());
        helper.setText(R.id.notice_des, item.getNoticeContent());
        helper.setText(R.id.notice_time, item.getCreateTime());
    }
}
