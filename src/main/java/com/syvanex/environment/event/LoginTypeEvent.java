package com.syvanex.environment.event;

/**
 * Which login to show: 0 by phone code, 1 by account.
 */
public class LoginTypeEvent {
    /**
     * Only 0 and 1 are defined; nothing here rejects other values.
     */
    public int type;

    public LoginTypeEvent(int type) {
        this.type = type;
    }
}
