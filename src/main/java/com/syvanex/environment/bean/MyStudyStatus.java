/*
 * Read-only study totals: total, a2 and a3 as strings, and studys and m as long counts.
 */
package com.syvanex.environment.bean;

/**
 * The user's study totals; studys and m are seconds.
 */
public class MyStudyStatus {
    private String total;
    private String a2;
    private String a3;
    /**
     * Split for display as hours, minutes and seconds; for example 3700 is 1 h 1 min 40 s.
     */
    private long studys;
    private long m;

    public String getTotal() {
        return total;
    }

    public String getA2() {
        return a2;
    }

    public String getA3() {
        return a3;
    }

    public long getStudys() {
        return studys;
    }

    public long getM() {
        return m;
    }
}
