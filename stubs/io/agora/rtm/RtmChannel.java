package io.agora.rtm;

/*
 * Stand-in for the Agora RTM SDK, which cannot be had here: in-process messaging. Clients created
 * in this process log in, create and join channels, and a channel message reaches the other
 * members' listeners on the main thread. Only the members the app calls.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {
    /** The members of each channel in this process. */
    private static final Map<String, List<RtmChannel>> CHANNELS = new HashMap<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private RtmChannelMember member;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        String userId = client.getUserId();
        if (userId == null) {
            RtmClient.fail(callback, 102, "not logged in");
            return;
        }
        List<RtmChannel> others;
        synchronized (CHANNELS) {
            List<RtmChannel> members = CHANNELS.get(channelId);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelId, members);
            }
            members.remove(this);
            others = new ArrayList<>(members);
            members.add(this);
            member = new RtmChannelMember(userId);
        }
        succeed(callback);
        for (RtmChannel other : others) {
            other.deliverMembership(member, others.size() + 1, true);
        }
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (CHANNELS) {
            List<RtmChannel> members = CHANNELS.get(channelId);
            if (members == null || !members.remove(this)) {
                RtmClient.fail(callback, 1, "not in the channel");
                return;
            }
            others = new ArrayList<>(members);
        }
        succeed(callback);
        for (RtmChannel other : others) {
            other.deliverMembership(member, others.size(), false);
        }
    }

    /** Reaches every other member of the channel, not the sender. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (CHANNELS) {
            List<RtmChannel> members = CHANNELS.get(channelId);
            if (members == null || !members.contains(this) || client.getUserId() == null) {
                RtmClient.fail(callback, 5, "not in the channel");
                return;
            }
            others = new ArrayList<>(members);
            others.remove(this);
        }
        final RtmMessage copy = new RtmMessage();
        copy.setText(message.getText());
        for (final RtmChannel other : others) {
            // Each message is posted to the main looper, so listeners here always run on the main
            // thread; the real SDK calls channel listeners on its own callback thread, not the
            // main one.
            RtmClient.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (other.listener != null) {
                        other.listener.onMessageReceived(copy, member);
                    }
                }
            });
        }
        succeed(callback);
    }

    /** Tells this member that another one joined or left, and how many there are now. */
    private void deliverMembership(final RtmChannelMember other, final int count, final boolean joined) {
        RtmClient.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (joined) {
                        listener.onMemberJoined(other);
                    } else {
                        listener.onMemberLeft(other);
                    }
                    listener.onMemberCountUpdated(count);
                }
            }
        });
    }

    private static void succeed(final ResultCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        RtmClient.MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }
}
