/*
 * Carries a list of CourseCatalogBean entries in rows, handed back as the same list reference.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class CourseCatalogListBean {

    private List<CourseCatalogBean> rows;

    public List<CourseCatalogBean> getRows() {
        return rows;
    }

    public void setRows(List<CourseCatalogBean> rows) {
        this.rows = rows;
    }


}
