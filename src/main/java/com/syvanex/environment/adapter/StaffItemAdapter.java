/*
 * Shows staff grouped under department headings, with DeptBean label rows (type 0) and StaffBean
 * member rows (type 1) mixed in one list. Edit mode reveals a selection circle on each member row,
 * and toggling the mode clears every member's selection before rebinding.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

public class StaffItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LABEL = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Decides whether member rows show their selection circle.
     */
    private boolean isEdit;

    public StaffItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LABEL, R.layout.item_dept_layout);
        addItemType(TYPE_ITEM, R.layout.item_dept_staff_layout);
    }

    /**
     * Clears the selection on every member row whenever the mode changes, in either direction, so
     * the circles always start empty. The cast assumes each type-1 entry is a StaffBean.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        for (MultiItemEntity entity : getData()) {
            if (entity.getItemType() == TYPE_ITEM) {
                ((StaffBean) entity).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == TYPE_ITEM) {
            StaffBean staffBean = (StaffBean) item;
            ImageView selectImg = helper.getView(R.id.select_img);
            // GONE outside edit mode removes the circle's space, so the member row reflows without
            // it.
            selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // The image is set even while the circle is hidden, so it is already correct when edit
            // mode shows it.
            selectImg.setImageResource(staffBean.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
            ImageView avatarImg = helper.getView(R.id.staff_head);
            GlideUtil.loadCircle(avatarImg, staffBean.getAvatar());
            helper.setText(R.id.staff_name, staffBean.getUserName());
            helper.setText(R.id.staff_phone, staffBean.getPhone());
        } else if (item.getItemType() == TYPE_LABEL) {
            DeptBean deptBean = (DeptBean) item;
            helper.setText(R.id.dept_name, deptBean.getDeptName());
        }
    }
}
