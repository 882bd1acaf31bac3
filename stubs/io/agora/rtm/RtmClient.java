package io.agora.rtm;

/*
 * Stand-in for the Agora RTM SDK, which cannot be had here: in-process messaging. Clients created
 * in this process log in, create and join channels, and a channel message reaches the other
 * members' listeners on the main thread. Only the members the app calls.
 */
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RtmClient {
    static final int CONNECTION_STATE_DISCONNECTED = 1;
    static final int CONNECTION_STATE_CONNECTED = 3;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final RtmClientListener listener;
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are needed");
        }
        return new RtmClient(listener);
    }

    /**
     * The token is never looked at here, so any value, null included, logs in; the real service
     * rejects a missing or invalid token when the project requires tokens.
     */
    public void login(String token, final String userId, final ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            fail(callback, 3, "invalid user id");
            return;
        }
        this.userId = userId;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, 1);
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void logout(final ResultCallback<Void> callback) {
        userId = null;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, 8);
                }
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty()) {
            throw new IllegalArgumentException("invalid channel id");
        }
        return new RtmChannel(this, channelId, channelListener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    String getUserId() {
        return userId;
    }

    static void fail(final ResultCallback<?> callback, final int code, final String description) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new ErrorInfo(code, description));
            }
        });
    }
}
