package io.agora.rtm;

/*
 * Stand-in for the Agora RTM SDK, which cannot be had here: in-process messaging. Clients created
 * in this process log in, create and join channels, and a channel message reaches the other
 * members' listeners on the main thread. Only the members the app calls.
 */
import java.util.List;

public interface RtmChannelListener {
    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember);

    void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
