package com.syvanex.environment.bean;

/**
 * A paid order that an invoice can be made for; select is the list's own state.
 */
public class InvoiceBean {

    private String orderId;
    private String productName;
    private String price;
    /**
     * Transient, so parsing leaves it false; choices are lost whenever the list is parsed again.
     */
    private transient boolean select;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
