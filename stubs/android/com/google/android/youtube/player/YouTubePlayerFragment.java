// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
// served. Only the members this project calls. With no YouTube service available, initialize()
// reports a failure to its listener on the main thread instead of handing out a player.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    /** The player's surface: an empty view, as no video plays here. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        final YouTubeInitializationResult result = developerKey == null || developerKey.isEmpty()
                ? YouTubeInitializationResult.DEVELOPER_KEY_INVALID
                : YouTubeInitializationResult.SERVICE_MISSING;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationFailure(this, result));
    }
}
