/*
 * Binds the same three row kinds as the add screen, with course rows (type 1), an add button (type
 * 2) and staff rows (type 3) backed by StaffAddInfo, but for editing existing members. Here the
 * edit flag never touches the beans; it only enables or disables a staff row's avatar, name, phone
 * and department views on each bind. The constructor fetches departments asynchronously into
 * deptBeanList for the department picker. Name and phone edits flow back into the bound bean
 * through text watchers stored in each EditText's tag, which the next bind of a recycled row
 * removes first.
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

public class StaffEditAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_STAFF = 3;
    public static final int TYPE_ADD = 2;

    /**
     * Read in convert to enable or disable the staff row views; changed only by setEdit.
     */
    private boolean isEdit;
    /**
     * Null until the department request succeeds, and the picker ignores taps while it is null or
     * empty.
     */
    private List<DeptBean> deptBeanList;

    private OnClickAvatarListener onClickAvatarListener;

    public StaffEditAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_STAFF, R.layout.item_staff_info_add);
        addItemType(TYPE_ADD, R.layout.item_staff_add_btn);
        // Course rows use the literal type 1, which convert checks directly.
        addItemType(1, R.layout.item_course_layout);
        // Fires during construction and completes later, so early binds may have no departments to
        // pick from.
        getDeptList();
    }

    /**
     * Only the flag changes, and the full rebind then applies it to every staff row's enabled
     * state.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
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
                // A type of 0 goes to the live course screen, and every other type goes to the
                // picture-and-text screen.
                if (courseItemBean.getType() == 0) {
                    CourseLiveActivity.start(mContext, courseItemBean.getCourseId());
                } else {
                    CoursePictureTextActivity.start(mContext, courseItemBean.getCourseId());
                }
            });
            helper.getView(R.id.select_img).setOnClickListener(v -> {
                // Toggles selection on the bean and rebinds all rows to refresh the circle icon.
                courseItemBean.setSelect(!courseItemBean.isSelect());
                notifyDataSetChanged();
            });
        } else if (item.getItemType() == TYPE_ADD) {
            helper.getView(R.id.staff_add_btn).setOnClickListener(v -> {
                StaffAddInfo staffAddInfo = new StaffAddInfo();
                // Inserts at index equal to the number of staff rows. For example, [staff, add]
                // gives 1, placing the new blank row before the button when staff rows come first.
                addData(getStaffSize(), staffAddInfo);
            });
        } else if (item.getItemType() == TYPE_STAFF) {
            StaffAddInfo staffAddInfo = (StaffAddInfo) item;
            ImageView deleteImg = helper.getView(R.id.staff_add_delete);
            // The delete icon is hidden in both modes here, whatever isEdit holds.
            deleteImg.setVisibility(View.INVISIBLE);
            ImageView avatar = helper.getView(R.id.staff_add_head);
            // The mipmap shows whenever the bean has no avatar or it has not loaded yet.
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
            // Edit mode enables all four interactive views, and view mode disables them so the
            // bean's values are shown read-only.
            if (isEdit) {
                avatar.setEnabled(true);
                nameEt.setEnabled(true);
                phoneEt.setEnabled(true);
                deptTv.setEnabled(true);
            } else {
                avatar.setEnabled(false);
                nameEt.setEnabled(false);
                phoneEt.setEnabled(false);
                deptTv.setEnabled(false);
            }
            // The watchers and click listeners are attached in both modes; disabled views ignore
            // taps and typing.
            addNameTextWatcher(nameEt, staffAddInfo);
            addPhoneTextWatcher(phoneEt, staffAddInfo);
            addDeptListener(deptTv, phoneEt, staffAddInfo);
            // Removes the bean from the backing list and redraws every row.
            deleteImg.setOnClickListener(v -> {
                getData().remove(staffAddInfo);
                notifyDataSetChanged();
            });
            avatar.setOnClickListener(v -> {
                // Avatar taps are forwarded only when a listener has been set.
                if (onClickAvatarListener != null) {
                    onClickAvatarListener.clickAvatar(avatar, staffAddInfo);
                }
            });
        }
    }

    /**
     * Counts only type-3 rows, so course and button rows do not affect the insert index.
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
     * Each change stores the whole current name text in the bean captured at bind time.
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
        // Keeping the watcher in the tag is what lets removeTextWatcher detach it on the next
        // bind.
        nameEt.setTag(watcher);
    }

    /**
     * Each change stores the whole current phone text in the bean captured at bind time.
     */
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
     * Skips views whose tag is not a TextWatcher, such as a field being bound for the first time.
     */
    private void removeTextWatcher(EditText editText) {
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
    }

    /**
     * The picker is rebuilt on every tap from the current department list.
     */
    private void addDeptListener(TextView deptTv, EditText phoneEt, StaffAddInfo staffAddInfo) {
        deptTv.setOnClickListener(v -> {
            if (deptBeanList != null && deptBeanList.size() > 0) {
                // Closes the soft keyboard through the phone field before showing the picker.
                Utils.hideSoftInput(phoneEt);
                List<String> list = new ArrayList<>();
                for (DeptBean deptBean : deptBeanList) {
                    list.add(deptBean.getDeptName());
                }
                OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v1) -> {
                    // Picker entries follow deptBeanList order, so options1 indexes straight into
                    // it. For example, a pick at position 2 reads deptBeanList.get(2) for both
                    // name and id.
                    staffAddInfo.setDeptName(deptBeanList.get(options1).getDeptName());
                    staffAddInfo.setDeptId(deptBeanList.get(options1).getDeptId());
                    // The field is updated directly because the picker does not trigger a rebind.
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
                // A response with null rows leaves any earlier department list in place.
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

    public interface OnClickAvatarListener {
        void clickAvatar(ImageView imageView, StaffAddInfo staffAddInfo);
    }

}
