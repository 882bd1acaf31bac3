/*
 * Binds answer options to rows that show the option title followed by its answer text, plus a
 * checked or unchecked circle taken from the item's select flag. The adapter never changes that
 * flag, so callers toggle it and refresh the row.
 */
package com.syvanex.environment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.QuestionBean;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<QuestionBean.AnswerVoListBean, BaseViewHolder> {
    public AnswerAdapter(List<QuestionBean.AnswerVoListBean> data) {
        super(R.layout.item_answer_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.AnswerVoListBean item) {
        ImageView selectImg = helper.getView(R.id.answer_select_img);
        TextView answerContent = helper.getView(R.id.answer_content);
        // Title and answer are joined with no separator, so any spacing must already be in the
        // data.
        answerContent.setText(item.getTitle()+item.getAnswer());
        selectImg.setImageResource(item.isSelect() ? R.mipmap.circle_checked : R.mipmap.circle_uncheck);
    }
}
