package com.syvanex.environment.event;

import com.syvanex.environment.bean.CommentBean;

/**
 * The user's own comment, shown at once.
 */
public class LocalCommentEvent {
    /**
     * Holds the bean by reference; later changes to it show in every receiver.
     */
    public CommentBean commentBean;

    public LocalCommentEvent(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
