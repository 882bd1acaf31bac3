package com.syvanex.environment.event;

/**
 * The user's nickname changed.
 */
public class UpdateNickEvent {
    /**
     * The nickname the user typed, not yet saved. PersonalActivity sends it to the server, and
     * shows it only after the server accepts it.
     */
    public String nick;

    public UpdateNickEvent(String nick) {
        this.nick = nick;
    }
}
