/*
 * Wraps InviteRecordBean entries in rows; the setter stores the list reference without copying or
 * checking it.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class InviteListBean {

    private List<InviteRecordBean> rows;

    public List<InviteRecordBean> getRows() {
        return rows;
    }

    public void setRows(List<InviteRecordBean> rows) {
        this.rows = rows;
    }


}
