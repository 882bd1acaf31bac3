package com.hengyi.fastvideoplayer.library.listener;

/**
 * Stand-in for FastVideoPlayer, a video renderer that is not rebuilt here: told when the player
 * goes full screen or back.
 */
public interface FastVideoPlayerScreenListener {
    void onFullScreen();

    void onSmallScreen();
}
