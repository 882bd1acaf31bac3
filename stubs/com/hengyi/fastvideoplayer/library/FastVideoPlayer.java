package com.hengyi.fastvideoplayer.library;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hengyi.fastvideoplayer.library.listener.FastVideoPlayerScreenListener;

/**
 * Plain stand-in for FastVideoPlayer, a video renderer that is not rebuilt here. It decodes
 * nothing: it keeps the url, title and cover image, the play and pause state and a
 * position that moves with the clock while playing, and calls back its status listener (start,
 * the play clicks, the current position each second) and its share and collect buttons. The live
 * flag, scale type and buy flag change nothing, since no video is drawn.
 */
public class FastVideoPlayer extends FrameLayout {

    /**
     * Only start, clickPlay, clickResumePlay and currentPosition are ever called here; with no
     * media length and no seek bar, end and onStopTrackSeekBar never fire, where a real player
     * reports the video's end.
     */
    public interface VideoStatusListener {
        void start();

        void end();

        void clickPlay();

        void clickResumePlay();

        void onStopTrackSeekBar(long position);

        void currentPosition(long position);
    }

    private static final long TICK_MS = 1000;

    private final ImageView coverImage;
    private final TextView titleView;
    private final TextView playButton;
    private final ImageView shareButton;
    private final ImageView collectButton;
    private VideoStatusListener statusListener;
    private FastVideoPlayerScreenListener screenListener;
    private String url;
    private boolean started;
    private boolean playing;
    private boolean pausedByUser;
    private long position;
    private long playingSince;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                if (statusListener != null) {
                    statusListener.currentPosition(getCurrentPosition());
                }
                postDelayed(this, TICK_MS);
            }
        }
    };

    public FastVideoPlayer(Context context) {
        this(context, null);
    }

    public FastVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(24, 16, 24, 16);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        shareButton = new ImageView(context);
        shareButton.setVisibility(GONE);
        addView(shareButton, new LayoutParams(96, 96, Gravity.TOP | Gravity.END));
        collectButton = new ImageView(context);
        collectButton.setVisibility(GONE);
        LayoutParams collectParams = new LayoutParams(96, 96, Gravity.TOP | Gravity.END);
        collectParams.rightMargin = 104;
        addView(collectButton, collectParams);
        playButton = new TextView(context);
        playButton.setText("播放");
        playButton.setTextColor(Color.BLACK);
        playButton.setBackgroundColor(Color.WHITE);
        playButton.setPadding(32, 16, 32, 16);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(v -> {
            if (!started) {
                if (statusListener != null) {
                    statusListener.clickPlay();
                } else {
                    playClick();
                }
            } else if (statusListener != null) {
                statusListener.clickResumePlay();
            } else {
                playOnResumeClick();
            }
        });
    }

    public void setLive(boolean live) {
    }


    public void setScaleType(String scaleType) {
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


    /** A new source: playback stops and the position goes back to the start. */
    public void setUrl(String url) {
        this.url = url;
        stopTicking();
        started = false;
        pausedByUser = false;
        position = 0;
        coverImage.setVisibility(VISIBLE);
        playButton.setText("播放");
    }


    public ImageView getCoverImage() {
        return coverImage;
    }

    public void setNeedBuy(boolean needBuy) {
    }


    public void setScreenListener(FastVideoPlayerScreenListener listener) {
        this.screenListener = listener;
    }

    public void setVideoStatusListener(VideoStatusListener listener) {
        this.statusListener = listener;
    }

    public void setShareClick(int iconRes, OnClickListener listener) {
        shareButton.setImageResource(iconRes);
        shareButton.setVisibility(VISIBLE);
        shareButton.setOnClickListener(listener);
    }

    public void setCollectClick(int iconRes, OnClickListener listener) {
        collectButton.setImageResource(iconRes);
        collectButton.setVisibility(VISIBLE);
        collectButton.setOnClickListener(listener);
    }

    /** Starts the current source. */
    public void playClick() {
        play();
    }

    /** Pauses when playing, plays when paused. */
    public void playOnResumeClick() {
        if (playing) {
            pausedByUser = true;
            pause();
        } else {
            pausedByUser = false;
            resume();
        }
    }

    public void play() {
        if (url == null) {
            return;
        }
        if (!started) {
            started = true;
            position = 0;
            if (statusListener != null) {
                statusListener.start();
            }
        }
        resume();
    }

    public void pause() {
        if (playing) {
            stopTicking();
            playButton.setText("继续");
            playButton.setVisibility(VISIBLE);
        }
    }


    /**
     * The position only grows with the clock while playing and never stops at a video's length,
     * unlike a decoding player.
     */
    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    public void onPause() {
        pause();
    }

    /** Goes on playing after a pause the user did not ask for. */
    public void onResume() {
        if (started && !pausedByUser) {
            resume();
        }
    }

    public void onDestroy() {
        pause();
        removeCallbacks(tick);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (screenListener != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenListener.onFullScreen();
            } else {
                screenListener.onSmallScreen();
            }
        }
    }

    /** The player is never full screen here, so back is left to the screen. */
    public boolean onBackPressed() {
        return false;
    }

    private void resume() {
        if (playing) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        coverImage.setVisibility(GONE);
        playButton.setText("暂停");
        postDelayed(tick, TICK_MS);
    }

    private void stopTicking() {
        if (playing) {
            position = getCurrentPosition();
        }
        playing = false;
        removeCallbacks(tick);
    }
}
