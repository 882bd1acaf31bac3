/*
 * Wraps one page of notices as a rows list of NoticeBean.
 */
package com.syvanex.environment.bean;

import java.util.List;

/**
 * A page of notices.
 */
public class NoticeListBean {
    private List<NoticeBean> rows;

    public List<NoticeBean> getRows() {
        return rows;
    }
}
