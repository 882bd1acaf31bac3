/*
 * Binds regulation entries to rows with title, document number, applicable area and publish and
 * implementation dates, with a selection circle that appears only in edit mode. setEdit resets all
 * selections and redraws the list.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.NewsBean;

import java.util.List;

public class FaAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    private boolean isEdit;

    /**
     * Clears the select flag on every item and redraws, so each switch in or out of edit mode
     * begins with nothing selected.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        for(NewsBean newsBean:getData()){
            newsBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public FaAdapter(List<NewsBean> data) {
        super(R.layout.item_fa_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        ImageView selectImg = helper.getView(R.id.select_img);
        // Visibility is set for both modes on every bind, so recycled rows never keep the circle
        // from an earlier mode.
        selectImg.setVisibility(isEdit?View.VISIBLE:View.GONE);
        selectImg.setImageResource(item.isSelect()?R.mipmap.circle_checked:R.mipmap.circle_uncheck);

        helper.setText(R.id.fa_title, item.getTitle());
        helper.setText(R.id.fa_file_name, item.getFileno());
        // Labels are added as fixed prefixes to the raw values; a null value is appended as the
        // text null.
        helper.setText(R.id.fa_file_area, "适用区域："+item.getArea());
        helper.setText(R.id.fa_file_start_date, "发布日期:" + item.getSendDate());
        helper.setText(R.id.fa_file_end_date, "实施日期:" + item.getSsDate());
    }
}
