package io.agora.rtm;

/*
 * Stand-in for the Agora RTM SDK, which cannot be had here: in-process messaging. Clients created
 * in this process log in, create and join channels, and a channel message reaches the other
 * members' listeners on the main thread. Only the members the app calls.
 */
public class RtmChannelMember {
    private final String userId;

    RtmChannelMember(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
