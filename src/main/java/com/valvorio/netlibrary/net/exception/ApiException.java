package com.valvorio.netlibrary.net.exception;

/**
 * An answer whose envelope code marks a failure. data is the raw body.
 */
public class ApiException extends RuntimeException {
    private final int errno;
    private final String errmsg;
    private final String json;

    public ApiException(int errno, String errmsg, String json, Object result) {
        // Passing errmsg to super makes getMessage return errmsg.
        super(errmsg);
        this.errno = errno;
        this.errmsg = errmsg;
        this.json = json;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Returns the raw body, not a parsed result.
     */
    public Object getData() {
        return json;
    }
}
