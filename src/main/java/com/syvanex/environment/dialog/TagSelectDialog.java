/*
 * Bottom sheet listing topic tags, where each tap toggles a tag. Confirming reports all selected
 * tags to the caller as two comma-joined strings, one of ids and one of names. Selection is kept
 * as the select flag on each tag bean.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.TopicTagAdapter;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.bean.TopicTagsBean;

import java.util.List;

public class TagSelectDialog extends BaseDialog {

    /**
     * Package-visible so the binding class can assign it; it is null until ButterKnife.bind runs.
     */
    RecyclerView tagRv;
    private List<TopicTagsBean.RowsBean> tagList;
    private TopicTagAdapter mAdapter;
    private OnSelectTagListener onSelectTagListener;

    public TagSelectDialog(Context context, List<TopicTagsBean.RowsBean> tagList,
                           OnSelectTagListener onSelectTagListener) {
        super(context);
        this.tagList = tagList;
        this.onSelectTagListener = onSelectTagListener;
    }

    public interface OnSelectTagListener {
        /**
         * tagIds and tagNames list the selected tags in the same order, so the nth id belongs to
         * the nth name.
         */
        void selectTag(String tagIds, String tagNames);
    }

    @Override
    protected void initView(View v) {
        // Must come first: this bind sets tagRv, and the next line uses it.
        ButterKnife.bind(this, getDialogView().getDialog());

        tagRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TopicTagAdapter(tagList);
        tagRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicTagsBean.RowsBean rowsBean = mAdapter.getItem(position);
            // The toggle has no limit, so any number of tags can be selected, including none.
            rowsBean.setSelect(!rowsBean.isSelect());
            mAdapter.notifyDataSetChanged();
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismissDialog();
                break;
            case R.id.sure_tv:
                // Without a listener, confirm only dismisses.
                if (onSelectTagListener != null) {
                    String tagIds = "";
                    String tagNames = "";
                    for (TopicTagsBean.RowsBean rowsBean : mAdapter.getData()) {
                        if (rowsBean.isSelect()) {
                            // Each selected tag adds its value and a trailing comma. For example,
                            // ids 3 and 7 give "3,7,", and the substring below trims this to
                            // "3,7".
                            tagIds += rowsBean.getTagId() + ",";
                            tagNames += rowsBean.getName() + ",";
                        }
                    }
                    // With nothing selected the listener is not called at all, but the dialog
                    // still closes.
                    if (!TextUtils.isEmpty(tagIds)) {
                        tagIds = tagIds.substring(0, tagIds.length() - 1);
                        tagNames = tagNames.substring(0, tagNames.length() - 1);

                        onSelectTagListener.selectTag(tagIds, tagNames);
                    }
                }
                dismissDialog();
                break;
        }
    }

    @Override
    protected void initDialogAttribute(DialogView dialog) {
        super.initDialogAttribute(dialog);
        dialog.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        dialog.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setDimAmount(0.5f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tag_select;
    }
}
