/*
 * Pairs a list of InvoiceBean rows with an allPrices value held as a String; this class neither
 * parses that value nor checks it against the rows.
 */
package com.syvanex.environment.bean;

import java.util.List;

public class InvoiceListBean {

    private String allPrices;
    private List<InvoiceBean> rows;

    public String getAllPrices() {
        return allPrices;
    }

    public void setAllPrices(String allPrices) {
        this.allPrices = allPrices;
    }

    public List<InvoiceBean> getRows() {
        return rows;
    }

    public void setRows(List<InvoiceBean> rows) {
        this.rows = rows;
    }


}
