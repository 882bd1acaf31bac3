package com.syvanex.environment.bean;

/**
 * A subscription; select is the list's own state.
 */
public class MySubscribeBean {
    /**
     * Transient, so parsing never sets it; every subscription starts unselected.
     */
    private transient boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
