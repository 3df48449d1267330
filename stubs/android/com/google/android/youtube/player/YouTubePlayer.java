// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
// served. Only the members this project calls. There is no YouTube service here, so a player is
// never handed out: initialisation always reports a failure (see YouTubePlayerFragment).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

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
