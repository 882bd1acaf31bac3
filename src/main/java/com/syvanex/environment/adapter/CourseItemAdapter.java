/*
 * Binds a mixed list of section labels and course rows, picking the layout from each item's type.
 * Labels show a section name and a link to the full list of that course type; course rows show
 * thumbnail, title, teacher and price and open the live or picture-text course screen. setEdit
 * switches the list into a selection mode that shows checkboxes, clears every selection and turns
 * off navigation from the description area.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.CourseLabelBean;
import com.syvanex.environment.ui.activity.CourseAllActivity;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class CourseItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item types a label entity has to report so BaseMultiItemQuickAdapter picks item_course_label
     * for it.
     */
    public static final int TYPE_LABEL = 0;
    /**
     * Item type for course entries, mapped to item_course_layout in the constructor.
     */
    public static final int TYPE_ITEM = 1;
    /**
     * While true, rows show a selection circle and the description area has no click listener.
     */
    private boolean isEdit;
    /**
     * Set only through the two-argument constructor; when true, the index label of every course
     * row is hidden.
     */
    private boolean isAll;

    /**
     * Resets the select flag of every course entry, skipping labels, so entering or leaving edit
     * mode always starts with nothing chosen; the full refresh then redraws circles and listeners.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        for(MultiItemEntity entity:getData()){
            if(entity instanceof CourseItemBean){
                CourseItemBean courseItemBean=(CourseItemBean)entity;
                courseItemBean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Each item's type must be one of the two constants, because only these two layouts are
     * registered.
     */
    public CourseItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LABEL, R.layout.item_course_label);
        addItemType(TYPE_ITEM, R.layout.item_course_layout);
    }

    public CourseItemAdapter(List<MultiItemEntity> data,boolean isAll) {
        this(data);
        this.isAll=isAll;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof CourseLabelBean) {
            CourseLabelBean courseLabelBean = (CourseLabelBean) item;
            // Course type 0 is labelled 精品课程 and every other value 图文课程; the more link passes the
            // same type on to CourseAllActivity.
            helper.setText(R.id.course_label_tv, courseLabelBean.getCourseType() == 0 ? "精品课程" : "图文课程");
            helper.getView(R.id.more_course_tv).setOnClickListener(view -> {
                CourseAllActivity.start(mContext,courseLabelBean.getCourseType());
            });
        } else if (item instanceof CourseItemBean) {
            CourseItemBean courseItemBean = (CourseItemBean) item;
            ImageView selectImg=helper.getView(R.id.select_img);
            // Visibility and image are both set from current state, so recycled rows follow edit
            // mode and selection.
            selectImg.setVisibility(isEdit?View.VISIBLE:View.GONE);
            selectImg.setImageResource(courseItemBean.isSelect()?R.mipmap.circle_checked:R.mipmap.circle_uncheck);
            if (isAll) {
                helper.getView(R.id.course_index).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.course_index, courseItemBean.getIndex());
            }
            GlideUtil.loadRoundImage5(helper.getView(R.id.course_thumb), courseItemBean.getPic());
            ImageView imageView = helper.getView(R.id.course_thumb);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The thumbnail is w tall and w*5/3 wide: if 60dp converts to 180px, the view is 180px
            // by 300px, integer division rounding down.
            int w = Utils.dip2px(mContext, 60);
            int h = w * 5 / 3;
            params.height = w;
            params.width = h;
            imageView.setLayoutParams(params);
            helper.setText(R.id.course_title, courseItemBean.getName());
            helper.setText(R.id.course_speaker, courseItemBean.getTeacherName());
            helper.setText(R.id.course_price, courseItemBean.getYprice());
            // Passing null in edit mode removes the listener, so a tap on the description opens
            // nothing while items are being selected.
            helper.getView(R.id.course_des_layout).setOnClickListener(isEdit?null:view -> {
                // Type 0 opens the live course screen; any other type opens the picture-text
                // screen.
                if (courseItemBean.getType() == 0) {
                    CourseLiveActivity.start(mContext, courseItemBean.getCourseId());
                } else {
                    CoursePictureTextActivity.start(mContext, courseItemBean.getCourseId());
                }
            });
        }
    }
}
