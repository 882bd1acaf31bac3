/*
 * Wraps NewsNoticeBean entries in rows; getter and setter pass the list through without copying
 * it.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class NewsNoticeListBean {

    private List<NewsNoticeBean> rows;

    public List<NewsNoticeBean> getRows() {
        return rows;
    }

    public void setRows(List<NewsNoticeBean> rows) {
        this.rows = rows;
    }


}
