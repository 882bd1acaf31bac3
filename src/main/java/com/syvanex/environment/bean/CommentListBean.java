/*
 * Wraps one page of comments as a rows list of CommentBean.
 */
package com.syvanex.environment.bean;

import java.util.List;

/**
 * A page of comments.
 */
public class CommentListBean {
    private List<CommentBean> rows;

    public List<CommentBean> getRows() {
        return rows;
    }
}
