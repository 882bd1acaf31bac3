package com.syvanex.environment.bean;

import java.util.List;

/**
 * Wrapper for topic items under rows; rows is null until set.
 */
public class TopicListBean {

    private List<TopicItemBean> rows;

    public List<TopicItemBean> getRows() {
        return rows;
    }

    public void setRows(List<TopicItemBean> rows) {
        this.rows = rows;
    }


}
