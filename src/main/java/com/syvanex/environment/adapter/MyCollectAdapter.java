/*
 * Lists the user's collected items with a selection marker that appears only in edit mode. setEdit
 * switches the mode for all rows at once.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.MySubscribeBean;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<MySubscribeBean, BaseViewHolder> {

    private boolean isEdit;

    public MyCollectAdapter(List<MySubscribeBean> data) {
        super(R.layout.item_my_collect_layout, data);
    }

    /**
     * Entering or leaving edit mode clears every item's select flag and then rebinds the whole
     * list, so no stale checks carry over. For example, with three items and two of them checked,
     * toggling the mode leaves all three unchecked.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;

        for (MySubscribeBean mySubscribeBean : getData()) {
            mySubscribeBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MySubscribeBean item) {
        ImageView selectImg = helper.getView(R.id.select_img);
        selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
    }
}
