/*
 * Binds a layout whose only tracked view is its RelativeLayout root; inflate creates the layout
 * and bind wraps it.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

public final class YoutubeVideoPlayerScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private YoutubeVideoPlayerScreenActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoPlayerScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeVideoPlayerScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating so the returned root is the layout itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.youtube_video_player_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoPlayerScreenActivityBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, null is the only input checked; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YoutubeVideoPlayerScreenActivityBinding((RelativeLayout) rootView);
  }
}
