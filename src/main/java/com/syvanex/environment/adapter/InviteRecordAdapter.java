/*
 * Binds each invite record into a row, showing its creation time, its user name and its avatar,
 * which GlideUtil loads as a circle.
 */
package com.syvanex.environment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.InviteRecordBean;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {

    /**
     * The row layout is fixed, and the list passed in becomes the data that the base adapter reads
     * for each position.
     */
    public InviteRecordAdapter(List<InviteRecordBean> data) {
        super(R.layout.item_invite_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean item) {
        helper.setText(R.id.invite_time_tv, item.getCreateTime());
        helper.setText(R.id.invite_name_tv, item.getUserName());

        GlideUtil.loadCircle(helper.getView(R.id.invite_head_img), item.getAvatar());
    }
}
