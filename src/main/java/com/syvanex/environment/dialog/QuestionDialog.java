/*
 * Shows one quiz question with its answers in a two-column grid and checks the user's pick.
 * Answers are compared as strings: the titles of the answers flagged correct and the titles of the
 * selected answers are each concatenated, and the two strings must be equal. A right answer shows
 * a toast and closes the dialog; a wrong one reveals the correct answer and keeps the dialog open
 * for another try.
 */
package com.syvanex.environment.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.adapter.AnswerAdapter;
import com.syvanex.environment.base.BaseDialog;
import com.syvanex.environment.base.DialogView;
import com.syvanex.environment.bean.QuestionBean;
import com.syvanex.environment.utils.Utils;
import com.valvorio.netlibrary.net.utils.ToastUtil;

public class QuestionDialog extends BaseDialog {

    private QuestionBean questionBean;
    /**
     * Concatenated titles of every answer with getCorrect() == 1, built in initView; it is empty
     * until then.
     */
    private String trueAnswer = "";

    public QuestionDialog(Context context, QuestionBean questionBean) {
        super(context);
        this.questionBean = questionBean;
    }

    @Override
    protected void initView(View v) {

        // Example: answers titled A, B, C and D with B and D correct give trueAnswer "BD".
        for (QuestionBean.AnswerVoListBean answerVoListBean : questionBean.getAnswerVoList()) {
            if (answerVoListBean.getCorrect() == 1) {
                trueAnswer += answerVoListBean.getTitle();
            }
        }

        TextView questionTitle = v.findViewById(R.id.answer_title);
        TextView answerTrue = v.findViewById(R.id.answer_true);
        RecyclerView recyclerView = v.findViewById(R.id.answer_rv);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        AnswerAdapter adapter = new AnswerAdapter(questionBean.getAnswerVoList());
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Single choice: every answer is cleared before the tapped one is marked, so at most
            // one stays selected.
            if (questionBean.getType() == 1) {
                for (QuestionBean.AnswerVoListBean answerVoListBean : questionBean.getAnswerVoList()) {
                    answerVoListBean.setSelect(false);
                }
                adapter.getItem(position).setSelect(true);
                adapter.notifyDataSetChanged();
            } else if (questionBean.getType() == 2) {
                boolean select = adapter.getItem(position).isSelect();
                adapter.getItem(position).setSelect(!select);
                adapter.notifyDataSetChanged();
            }


        });

        TextView commit = v.findViewById(R.id.answer_commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built in adapter order, the same way as trueAnswer, so tapping D before B still
                // yields "BD" and matches; an extra or a missing answer changes the string and
                // fails.
                String select = "";
                for (QuestionBean.AnswerVoListBean answerVoListBean : adapter.getData()) {
                    if (answerVoListBean.isSelect()) {
                        select += answerVoListBean.getTitle();
                    }
                }
                if (select.equals(trueAnswer)) {
                    ToastUtil.showToast(mContext, "恭喜你，答对了！");
                    dismissDialog();
                } else {
                    answerTrue.setVisibility(View.VISIBLE);
                    commit.setText("再次提交");
                }
            }
        });

        // Filled in up front but hidden until a wrong submission makes it visible.
        answerTrue.setText("正确答案：" + trueAnswer);

        // The suffix label is chosen by type: type 1 gets the single-choice label and any other
        // value gets the multiple-choice label.
        questionTitle.setText(questionBean.getTitle() + "  (" + (questionBean.getType() == 1 ? "单选" : "多选") + ")");

    }

    @Override
    protected void initDialogAttribute(DialogView dialog) {
        super.initDialogAttribute(dialog);
        dialog.setWidth(Utils.dip2px(mContext, 275));
        dialog.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.setGravity(Gravity.CENTER);
        dialog.setDimAmount(0.5f);
        // Back presses and outside taps do not close it, so in this class only a correct
        // submission dismisses the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_answer;
    }
}
