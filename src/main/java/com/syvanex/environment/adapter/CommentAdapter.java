/*
 * Binds comments to rows with author name, circular avatar, formatted time and content, and shows
 * a delete button only on the logged-in user's own comments. Delete taps go to the adapter's
 * child-click listener, which the screen using this adapter registers.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CommentBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.item_comment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.comment_content, item.getContent());
        helper.setText(R.id.comment_name, item.getUserName());
        ImageView headImg = helper.getView(R.id.comment_head_img);
        GlideUtil.loadCircleAvatar(headImg, item.getUserAvatar());
        // createTime is passed straight to TimeUtil, which turns it into the displayed relative or
        // absolute text.
        helper.setText(R.id.comment_time, TimeUtil.getTimeFormatText(item.getCreateTime()));
        // getCurrentUserId never returns null, so equals is safe here even with no user loaded.
        boolean isSelf = Utils.isLogin(mContext) && App.get().getCurrentUserId().equals(item.getUserId());
        // Set on every bind, both VISIBLE and GONE, so a recycled row from another author never
        // keeps the button.
        helper.getView(R.id.delete_tv).setVisibility(isSelf ? View.VISIBLE : View.GONE);
        // Registers the view id with BaseQuickAdapter, so taps reach its OnItemChildClickListener
        // with this row's position.
        helper.addOnClickListener(R.id.delete_tv);
    }
}
