/*
 * Binds one list holding three row kinds: selectable course rows (type 1), a single add button
 * (type 2) and editable staff rows (type 3) backed by StaffAddInfo. The constructor registers a
 * layout per type and starts an asynchronous department fetch, and the staff rows' department
 * pickers read its result from deptBeanList. Typing in a staff row writes straight back into its
 * bean through text watchers kept in each EditText's tag, so a recycled row can drop the previous
 * bind's watcher. setEdit pushes the edit flag into every staff bean and shows or hides each row's
 * delete icon.
 */
package com.syvanex.environment.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.DeptApi;
import com.syvanex.environment.bean.CourseItemBean;
import com.syvanex.environment.bean.DeptBean;
import com.syvanex.environment.bean.DeptListBean;
import com.syvanex.environment.bean.StaffAddInfo;
import com.syvanex.environment.ui.activity.CourseLiveActivity;
import com.syvanex.environment.ui.activity.CoursePictureTextActivity;
import com.syvanex.environment.utils.GlideUtil;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.ArrayList;
import java.util.List;

public class StaffAddAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_STAFF = 3;
    public static final int TYPE_ADD = 2;

    /**
     * Only decides whether staff rows show their delete icon; changed only through setEdit.
     */
    private boolean isEdit;
    /**
     * Stays null until the department request succeeds, and until then tapping a department field
     * does nothing.
     */
    private List<DeptBean> deptBeanList;

    private OnClickAvatarListener onClickAvatarListener;

    public StaffAddAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_STAFF, R.layout.item_staff_info_add);
        addItemType(TYPE_ADD, R.layout.item_staff_add_btn);
        // Course rows are registered under the literal 1, and convert matches that same literal.
        addItemType(1, R.layout.item_course_layout);
        // The request is asynchronous, so rows bound right after construction may still see a null
        // department list.
        getDeptList();
    }

    /**
     * Copies the flag into every StaffAddInfo, skipping course and button rows, and then rebinds
     * the whole list so the delete icons follow.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        for (MultiItemEntity entity : getData()) {
            if (entity instanceof StaffAddInfo) {
                ((StaffAddInfo) entity).setEdit(isEdit);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 1) {
            CourseItemBean courseItemBean = (CourseItemBean) item;
            ImageView selectImg = helper.getView(R.id.select_img);
            selectImg.setVisibility(View.VISIBLE);
            selectImg.setImageResource(courseItemBean.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
            helper.getView(R.id.course_index).setVisibility(View.GONE);
            GlideUtil.loadRoundImage5(helper.getView(R.id.course_thumb), courseItemBean.getPic());
            helper.setText(R.id.course_title, courseItemBean.getName());
            helper.setText(R.id.course_speaker, courseItemBean.getTeacherName());
            helper.setText(R.id.course_price, courseItemBean.getYprice());
            helper.getView(R.id.course_des_layout).setOnClickListener(v -> {
                // A course type of 0 opens the live screen, and any other value opens the
                // picture-and-text screen.
                if (courseItemBean.getType() == 0) {
                    CourseLiveActivity.start(mContext, courseItemBean.getCourseId());
                } else {
                    CoursePictureTextActivity.start(mContext, courseItemBean.getCourseId());
                }
            });
            helper.getView(R.id.select_img).setOnClickListener(v -> {
                // Flips the bean's own flag, then rebinds every row so the circle image matches
                // the new state.
                courseItemBean.setSelect(!courseItemBean.isSelect());
                notifyDataSetChanged();
            });
        } else if (item.getItemType() == TYPE_ADD) {
            helper.getView(R.id.staff_add_btn).setOnClickListener(v -> {
                StaffAddInfo staffAddInfo = new StaffAddInfo();
                // The blank member goes at the index equal to the staff count. For example, with
                // data [staff, staff, add] the count is 2, so it lands at index 2, just before the
                // button; this assumes the staff rows lead the list.
                addData(getStaffSize(), staffAddInfo);
            });
        } else if (item.getItemType() == TYPE_STAFF) {
            StaffAddInfo staffAddInfo = (StaffAddInfo) item;
            ImageView deleteImg = helper.getView(R.id.staff_add_delete);
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when edit mode toggles.
            deleteImg.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            ImageView avatar = helper.getView(R.id.staff_add_head);
            // The mipmap is the fallback image while the avatar is missing or still loading.
            GlideUtil.loadCircle(avatar, R.mipmap.staff_add_head, staffAddInfo.getAvatar());
            EditText nameEt = helper.getView(R.id.staff_add_name_et);
            EditText phoneEt = helper.getView(R.id.staff_add_phone_et);
            TextView deptTv = helper.getView(R.id.staff_add_dept_tv);
            // The watchers of an earlier bind of this recycled row go before the fields are
            // filled, so neither this text nor later typing reaches another member's bean.
            removeTextWatcher(nameEt);
            removeTextWatcher(phoneEt);
            deptTv.setText(staffAddInfo.getDeptName());
            nameEt.setText(staffAddInfo.getUserName());
            phoneEt.setText(staffAddInfo.getPhone());
            // The watchers are attached only after setText, so filling the fields from the bean
            // does not write the same values back into it.
            addNameTextWatcher(nameEt, staffAddInfo);
            addPhoneTextWatcher(phoneEt, staffAddInfo);
            // setOnClickListener replaces the previous bind's listener, so the department field
            // needs no manual cleanup, unlike the watchers.
            addDeptListener(deptTv, phoneEt, staffAddInfo);
            deleteImg.setOnClickListener(v -> {
                // Removes this row's bean from the backing list and rebinds everything, which also
                // moves later rows up.
                getData().remove(staffAddInfo);
                notifyDataSetChanged();
            });
            avatar.setOnClickListener(v -> {
                // With no listener registered, avatar taps are ignored.
                if (onClickAvatarListener != null) {
                    onClickAvatarListener.clickAvatar(avatar, staffAddInfo);
                }
            });
        }
    }

    /**
     * Counts type-3 entries wherever they sit in the list; course and button rows are not counted.
     */
    private int getStaffSize() {
        int size = 0;
        for (MultiItemEntity entity : getData()) {
            if (entity.getItemType() == TYPE_STAFF) {
                size++;
            }
        }
        return size;
    }

    /**
     * After each edit the watcher stores the field's full current text in the bean bound at the
     * time.
     */
    private void addNameTextWatcher(EditText nameEt, StaffAddInfo staffAddInfo) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                staffAddInfo.setUserName(s.toString());
            }
        };
        nameEt.addTextChangedListener(watcher);
        // The tag holds only the latest watcher, and removeTextWatcher reads it back on the next
        // bind of this view.
        nameEt.setTag(watcher);
    }

    private void addPhoneTextWatcher(EditText phoneEt, StaffAddInfo staffAddInfo) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                staffAddInfo.setPhone(s.toString());
            }
        };
        phoneEt.addTextChangedListener(watcher);
        phoneEt.setTag(watcher);
    }

    /**
     * Does nothing on a first bind, when the tag is not yet a TextWatcher.
     */
    private void removeTextWatcher(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    /**
     * Each tap builds a new picker, so the option list always reflects the latest fetched
     * departments.
     */
    private void addDeptListener(TextView deptTv, EditText phoneEt, StaffAddInfo staffAddInfo) {
        deptTv.setOnClickListener(v -> {
            // When the list is null or empty the tap is silently ignored.
            if (deptBeanList != null && deptBeanList.size() > 0) {
                // Closes the keyboard through the phone field before the picker appears.
                Utils.hideSoftInput(phoneEt);
                List<String> list = new ArrayList<>();
                for (DeptBean deptBean : deptBeanList) {
                    list.add(deptBean.getDeptName());
                }
                OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v1) -> {
                    // The names were added in deptBeanList order, so the picked index maps back to
                    // the same entry. For example, names [A, B] and a pick of B give options1 = 1,
                    // which is deptBeanList.get(1).
                    staffAddInfo.setDeptName(deptBeanList.get(options1).getDeptName());
                    staffAddInfo.setDeptId(deptBeanList.get(options1).getDeptId());
                    deptTv.setText(staffAddInfo.getDeptName());
                }).build();
                pickerView.setPicker(list);
                pickerView.show();
            }
        });
    }

    private void getDeptList() {
        Api.getService(DeptApi.class).getUserDeptList().startSub(new XYObserver<DeptListBean>() {

            @Override
            public void onSuccess(DeptListBean result) {
                // When rows are null, any list from an earlier fetch is kept.
                if (result.getRows() == null) {
                    return;
                }
                deptBeanList = result.getRows();
            }
        });
    }

    public void setOnClickAvatarListener(OnClickAvatarListener onClickAvatarListener) {
        this.onClickAvatarListener = onClickAvatarListener;
    }

    /**
     * Receives the tapped avatar view and the bean of its row.
     */
    public interface OnClickAvatarListener {
        void clickAvatar(ImageView imageView, StaffAddInfo staffAddInfo);
    }
}
