/*
 * Wraps a list of CategoryBean rows; rows stays null until a list is set.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CategoryListBean {

    private List<CategoryBean> rows;

    public List<CategoryBean> getRows() {
        return rows;
    }

    public void setRows(List<CategoryBean> rows) {
        this.rows = rows;
    }


}
