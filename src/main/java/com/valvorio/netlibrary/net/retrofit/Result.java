package com.valvorio.netlibrary.net.retrofit;

/**
 * The envelope every API answer comes in: code 200 with result, or another code with message.
 * json is the raw body, set by the converter after parsing.
 */
public class Result<T> {
    private int code;
    private String message;
    private T result;
    /**
     * Gson skips transient fields, so json is never read from or written into the body.
     */
    private transient String json;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
