/*
 * Subclass of the XhsEmoticonsKeyBoard input panel that keeps the base click handling and adds a
 * local comment step on the send button. The comment is built on the device with the current time
 * and the logged-in user's id, name and avatar; no request is made from this class.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syvanex.environment.App;
import com.syvanex.environment.bean.CommentBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.LocalCommentEvent;
import com.syvanex.environment.ui.activity.LoginActivity;
import com.syvanex.environment.utils.TimeUtil;
import com.syvanex.environment.utils.Utils;

import de.greenrobot.event.EventBus;

import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * The comment bar under an article: sending asks for a login when there is none, ignores empty
 * text, and posts LocalCommentEvent with the user's comment, which the article screen saves and
 * shows.
 */
public class ArticleEmoticonsKeyBoard extends XhsEmoticonsKeyBoard {

    public ArticleEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets this view as the send button's listener so the overridden onClick receives its
        // taps.
        mBtnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs for every click before the send check.
        super.onClick(v);
        if (v == mBtnSend) {
            sendComment();
        }
    }

    private void sendComment() {
        // Without a login the user is sent to LoginActivity and the typed text stays in the field.
        if (!Utils.isLogin(mContext)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // trim() makes whitespace-only input count as empty, and an empty comment is dropped
        // without a message.
        String content = mEtChat.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The input is cleared and the panel reset before the event is posted, so the text is
        // already gone when subscribers run.
        mEtChat.setText("");
        reset();
        CommentBean commentBean = new CommentBean();
        commentBean.setContent(content);
        commentBean.setCreateTime(TimeUtil.getCurrentTimeHMS());
        UserInfoBean userInfo = App.get().getUserInfo();
        // If the user info or its user is missing, the comment is still posted, only without user
        // id, name and avatar.
        if (userInfo != null && userInfo.getUser() != null) {
            commentBean.setUserId(userInfo.getUser().getUserId());
            commentBean.setUserName(userInfo.getUser().getNickName());
            commentBean.setUserAvatar(userInfo.getUser().getAvatar());
        }
        EventBus.getDefault().post(new LocalCommentEvent(commentBean));
    }
}
