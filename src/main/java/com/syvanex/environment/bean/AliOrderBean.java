package com.syvanex.environment.bean;

/**
 * An Alipay order: the text PayTask is handed.
 */
public class AliOrderBean {
    /**
     * Null unless the response supplies it; nothing here sets it.
     */
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
