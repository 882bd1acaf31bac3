/*
 * Wraps the LiveChatBean entries of rows; getter and setter pass the list reference through
 * unchanged.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class LiveChatListBean {

    private List<LiveChatBean> rows;

    public List<LiveChatBean> getRows() {
        return rows;
    }

    public void setRows(List<LiveChatBean> rows) {
        this.rows = rows;
    }


}
