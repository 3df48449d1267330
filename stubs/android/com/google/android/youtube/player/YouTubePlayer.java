// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
// served: it stands in for the device's YouTube service. Only the members this project calls. The
// player that YouTubePlayerFragment hands out is a plain one: it takes a video id and reports its
// states, and shows no picture.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video without playing it. */
    void cueVideo(String videoId);

    /** Loads the video and plays it. */
    void loadVideo(String videoId);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    int getDurationMillis();

    int getCurrentTimeMillis();

    /** Something that can set up a player and report the outcome to a listener. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        NOT_PLAYABLE,
        NETWORK_ERROR,
        INTERNAL_ERROR
    }
}
