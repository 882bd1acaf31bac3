/*
 * Binds a plain list of courses for a manage screen with an edit mode: thumbnail, title, teacher,
 * price and a selection circle visible only while editing. setEdit clears all selections and
 * refreshes, and selection changes themselves are made by callers on the beans.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class CourseManageAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    /**
     * Decides whether each row shows its selection circle; changed only through setEdit.
     */
    private boolean isEdit;

    public CourseManageAdapter( List<CourseItemBean> data) {
        super(R.layout.item_course_manage_layout, data);
    }

    /**
     * Clears every item's select flag before the refresh, so switching mode never leaves stale
     * selections behind.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        for(CourseItemBean courseItemBean:getData()){
            courseItemBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        ImageView selectImg=helper.getView(R.id.select_img);
        selectImg.setVisibility(isEdit?View.VISIBLE:View.GONE);
        // The circle image follows the item's select flag; callers toggle that flag and refresh
        // the row to change it.
        selectImg.setImageResource(item.isSelect()?R.mipmap.circle_checked:R.mipmap.circle_uncheck);
        GlideUtil.loadRoundImage5(helper.getView(R.id.course_thumb), item.getPic());
        helper.setText(R.id.course_title, item.getName());
        helper.setText(R.id.course_speaker, item.getTeacherName());
        helper.setText(R.id.course_price, item.getYprice());
        ImageView imageView = helper.getView(R.id.course_thumb);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Height is 60dp in pixels and width five thirds of it: if 60dp is 180px, the thumbnail
        // becomes 300px wide and 180px tall.
        int w = Utils.dip2px(mContext, 60);
        int h = w * 5 / 3;
        params.height = w;
        params.width = h;
        imageView.setLayoutParams(params);
    }
}
