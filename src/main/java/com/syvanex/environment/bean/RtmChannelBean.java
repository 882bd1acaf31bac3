/*
 * Generic envelope pairing a type string with a payload of type T.
 */
package com.syvanex.environment.bean;

public class RtmChannelBean<T> {

    public static final String MSG_SEND_MSG = "msg";
    public static final String MSG_SEND_GIFT = "gift";
    /**
     * These four codes are digit strings, not ints, matching the String type field.
     */
    public static final String MSG_NO_SPEAK = "1";
    public static final String MSG_SPEAK = "2";
    public static final String MSG_LEAVE_ROOM = "3";
    public static final String MSG_ENTER_ROOM = "4";

    public String type;
    public T data;

}
