/*
 * Binds course catalog entries to rows with title, play icon and, for video courses only, a
 * duration label. The item's play flag colours the title in the main colour and swaps the icon, so
 * the entry being played stands out.
 */
package com.syvanex.environment.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseCatalogBean;

import java.util.List;

public class CatalogAdapter extends BaseQuickAdapter<CourseCatalogBean, BaseViewHolder> {
    /**
     * Fixed at construction, so one adapter instance shows durations for either all rows or none.
     */
    private boolean isVideo;

    public CatalogAdapter(boolean isVideo,List<CourseCatalogBean> data) {
        super(R.layout.item_course_catalog, data);
        this.isVideo = isVideo;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCatalogBean item) {
        // Null entries are left unbound, so such a row keeps whatever content the recycled view
        // had.
        if (item == null) return;
        TextView catalogTitle = helper.getView(R.id.catalog_title);
        ImageView playStatus = helper.getView(R.id.play_status);
        int timepages = item.getTimepages();
        TextView catalogDuration = helper.getView(R.id.catalog_duration);
        // Both branches set visibility, so a recycled row never carries the wrong state; for
        // timepages 12 the label reads 时长12分钟.
        if (isVideo) {
            catalogDuration.setVisibility(View.VISIBLE);
            helper.setText(R.id.catalog_duration, "时长" + timepages + "分钟");
        } else {
            catalogDuration.setVisibility(View.GONE);
        }
        catalogTitle.setText(item.getName());
        // Colour and icon are both chosen from isPlay, so changing that flag and refreshing the
        // row updates them together.
        catalogTitle.setTextColor(ContextCompat.getColor(mContext, item.isPlay() ? R.color.main_color : R.color.color_999999));
        playStatus.setImageResource(item.isPlay() ? R.mipmap.course_play_select : R.mipmap.course_play);
    }
}
