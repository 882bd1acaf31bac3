/*
 * Hosts the live chat input. On lazy load it finds the LiveEmoticonsKeyBoard in the root view and
 * initialises it with the live id and the live flag taken from the arguments.
 */
package com.syvanex.environment.ui.fragment;

import android.os.Bundle;

import com.syvanex.environment.R;
import com.syvanex.environment.base.LazyFragment;
import com.syvanex.environment.ui.view.LiveEmoticonsKeyBoard;

public class LiveChatFragment extends LazyFragment {

    private LiveEmoticonsKeyBoard liveEmoticonsKeyBoard;
    private String liveId;
    private boolean isLive;

    /**
     * The id and the flag travel in the arguments for loadData to read. A missing isLive reads as
     * false.
     */
    public static LiveChatFragment get(String liveId, boolean isLive) {
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        bundle.putBoolean("isLive", isLive);
        LiveChatFragment fragment = new LiveChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat;
    }

    @Override
    protected void loadData() {
        liveEmoticonsKeyBoard = rootView.findViewById(R.id.live_msg_keyboard);
        liveId = getArguments().getString("liveId");
        isLive = getArguments().getBoolean("isLive", false);
        liveEmoticonsKeyBoard.init(liveId, isLive);
    }
}
