// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
// served: it stands in for the device's YouTube service. Only the members this project calls.
// With a non-blank developer key, initialize() hands out a plain player: it takes the video id and
// reports loading, loaded(videoId) and (for loadVideo) started to the state listener, on the main
// thread; it shows no picture and plays no media. A blank key reports DEVELOPER_KEY_INVALID.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private final Handler main = new Handler(Looper.getMainLooper());

    /** The player's area: a black 16:9 box, with no picture in it. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout area = new FrameLayout(inflater.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
            }
        };
        area.setBackgroundColor(Color.BLACK);
        return area;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.trim().isEmpty()) {
            main.post(() -> listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID));
        } else {
            // The library's fragment binds to the device's YouTube service first. This stub
            // reports success for any non-blank key on a later main-looper pass, always with
            // wasRestored false.
            main.post(() -> listener.onInitializationSuccess(this, new PlainPlayer(), false));
        }
    }

    /** A player with no media: it keeps the video id and reports its states. */
    private class PlainPlayer implements YouTubePlayer {
        private PlayerStateChangeListener listener;

        @Override
        public void cueVideo(String videoId) {
            open(videoId, false);
        }

        @Override
        public void loadVideo(String videoId) {
            open(videoId, true);
        }

        private void open(String videoId, boolean play) {
            main.post(() -> {
                if (listener == null) return;
                listener.onLoading();
                listener.onLoaded(videoId);
                if (play) listener.onVideoStarted();
            });
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }

        /** No media is loaded, so there is no length. */
        @Override
        public int getDurationMillis() {
            // Fixed at 0 here, as is getCurrentTimeMillis. The library reports the loaded video's
            // length and position.
            return 0;
        }

        @Override
        public int getCurrentTimeMillis() {
            return 0;
        }
    }
}
