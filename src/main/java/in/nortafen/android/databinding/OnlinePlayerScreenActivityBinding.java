/*
 * Binds the three required views of the online_player_screen_activity layout to final fields under
 * a RelativeLayout root: a downloads text, a video holder and a VdoPlayerControlView. Either
 * inflate overload leads to bind, which looks up each view by id and builds the object only when
 * all three are found. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;
import in.nortafen.android.utilities.VdoPlayerControlView;

public final class OnlinePlayerScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView availableDownloads;

  @NonNull
  public final RelativeLayout linearVideoHolder;

  /**
   * VdoPlayerControlView comes from the app's utilities package; the layout's player_control_view
   * element must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VdoPlayerControlView playerControlView;

  private OnlinePlayerScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView availableDownloads, @NonNull RelativeLayout linearVideoHolder,
      @NonNull VdoPlayerControlView playerControlView) {
    this.rootView = rootView;
    this.availableDownloads = availableDownloads;
    this.linearVideoHolder = linearVideoHolder;
    this.playerControlView = playerControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinePlayerScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinePlayerScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it returns root rather than parent; attachment is then done by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.online_player_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinePlayerScreenActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.available_downloads;
      TextView availableDownloads = ViewBindings.findChildViewById(rootView, id);
      if (availableDownloads == null) {
        break missingId;
      }

      id = R.id.linear_video_holder;
      RelativeLayout linearVideoHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearVideoHolder == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      VdoPlayerControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root view itself must be a
      // RelativeLayout for this cast to pass.
      return new OnlinePlayerScreenActivityBinding((RelativeLayout) rootView, availableDownloads,
          linearVideoHolder, playerControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
