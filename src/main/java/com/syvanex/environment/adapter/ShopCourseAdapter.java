/*
 * Lists shop courses with a cover, title, speaker, price and learner count. Tapping the content
 * opens the live course screen for type 0 and the picture-text screen for any other type. Edit
 * mode shows a selection marker and disables that tap. An optional distribute button, fixed by the
 * constructor used, opens person selection for the row's course.
 */
package com.syvanex.environment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.ui.activity.SelectCoursePersonActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;

import java.util.List;

public class ShopCourseAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    private boolean isEdit;
    /**
     * Only the second constructor sets this. Otherwise it stays false and the distribute button is
     * hidden on every row.
     */
    private boolean isDistribute;

    public ShopCourseAdapter(List<CourseItemBean> data) {
        super(R.layout.item_shop_course_layout, data);
    }

    public ShopCourseAdapter(List<CourseItemBean> data, boolean isDistribute) {
        super(R.layout.item_shop_course_layout, data);
        this.isDistribute = isDistribute;
    }

    /**
     * Toggling edit mode clears every select flag and rebinds all rows, so convert re-applies the
     * enabled state of the content area.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;

        for (CourseItemBean courseItemBean : getData()) {
            courseItemBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        ImageView selectImg = helper.getView(R.id.select_img);
        selectImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);

        GlideUtil.loadRoundImage5(helper.getView(R.id.course_thumb), item.getPic());

        ImageView courseThumb = helper.getView(R.id.course_thumb);
        ViewGroup.LayoutParams layoutParams = courseThumb.getLayoutParams();
        int height = Utils.dip2px(mContext, 60f);
        // The cover is 60dp tall in pixels and five thirds as wide, so a height of 180 px gives a
        // width of 300 px.
        int width = height * 5/3;
        layoutParams.height = height;
        layoutParams.width = width;
        courseThumb.setLayoutParams(layoutParams);

        helper.setText(R.id.course_title, item.getName());
        helper.setText(R.id.course_speaker, item.getTeacherName());
        helper.setText(R.id.course_price, item.getYprice());
        // For example, 25 users shows "25" followed by a fixed suffix.
        helper.setText(R.id.course_study_person, item.getUsers() + "人在学");
        // A disabled view does not fire its click listener, so in edit mode tapping the content
        // does not open the course.
        helper.getView(R.id.course_content_layout).setEnabled(!isEdit);
        helper.getView(R.id.course_content_layout).setOnClickListener(v -> {
            if (item.getType() == 0) {
                CourseLiveActivity.start(mContext, item.getCourseId());
            } else {
                CoursePictureTextActivity.start(mContext, item.getCourseId());
            }
        });

        helper.getView(R.id.course_distribute).setVisibility(isDistribute ? View.VISIBLE : View.GONE);
        // The listener is attached even while the button is hidden, but a view that is gone
        // receives no taps.
        helper.getView(R.id.course_distribute).setOnClickListener(v -> SelectCoursePersonActivity.start(mContext, item.getCourseId()));
    }
}
