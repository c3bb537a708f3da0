/*
 * Stand-in for the YouTube Android player's view (the player app and service can't be had here).
 * initialize() hands a player to its listener; the player reports a loaded video on the main
 * looper after loadVideo() returns, as the real one does, and the view shows which id it loads or
 * plays. A tap on the view toggles fullscreen, as the player's fullscreen button does.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private Player player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(view -> {
            if (player != null) {
                player.setFullscreen(!player.fullscreen);
            }
        });
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Only a blank key fails; the real player checks the key with the service.
        if (developerKey == null || developerKey.trim().isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        // Succeeds within this call; the real player initialises asynchronously.
        player = new Player();
        listener.onInitializationSuccess(this, player, false);
    }

    private final class Player implements YouTubePlayer {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private OnFullscreenListener fullscreenListener;
        private PlayerStateChangeListener stateListener;
        private String videoId;
        private boolean playing;
        private boolean fullscreen;

        @Override
        public void loadVideo(String id) {
            videoId = id;
            playing = false;
            show();
            // Never reports onLoading or onVideoEnded, which the real player does.
            mainHandler.post(() -> {
                if (stateListener == null) {
                    return;
                }
                if (id == null || id.isEmpty()) {
                    stateListener.onError(ErrorReason.EMPTY_VIDEO_ID);
                } else {
                    stateListener.onLoaded(id);
                }
            });
        }

        @Override
        public void play() {
            if (videoId == null || videoId.isEmpty()) {
                return;
            }
            playing = true;
            show();
            if (stateListener != null) {
                stateListener.onVideoStarted();
            }
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            show();
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        private void show() {
            setText((playing ? "Playing " : "Loading ") + videoId + (fullscreen ? " (fullscreen)" : ""));
        }
    }
}
