/*
 * Lists staff under department headings for picking, with DeptBean label rows (type 0) and
 * StaffBean member rows (type 1) sharing one list. Member rows always show a circle reflecting the
 * bean's selection; this class only draws that state and has no click handling of its own.
 */
package com.syvanex.environment.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.StaffBean;
import com.syvanex.environment.utils.GlideUtil;

import java.util.List;

public class StaffSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LABEL = 0;
    public static final int TYPE_ITEM = 1;

    public StaffSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LABEL, R.layout.item_dept_layout);
        addItemType(TYPE_ITEM, R.layout.item_dept_staff_select_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The casts below assume type-1 entries are StaffBean and type-0 entries are DeptBean.
        if (item.getItemType() == TYPE_ITEM) {
            StaffBean staffBean = (StaffBean) item;
            ImageView selectImg = helper.getView(R.id.select_img);
            // Reflects the bean's current flag on every bind, so it updates only when the list is
            // rebound.
            selectImg.setImageResource(staffBean.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
            ImageView avatarImg = helper.getView(R.id.staff_head);
            GlideUtil.loadCircle(avatarImg, staffBean.getAvatar());
            helper.setText(R.id.staff_name, staffBean.getUserName());
        } else if (item.getItemType() == TYPE_LABEL) {
            DeptBean deptBean = (DeptBean) item;
            helper.setText(R.id.dept_name, deptBean.getDeptName());
        }
    }
}
