/*
 * Binds the promo_video_screen_vdo_cipher_activity layout, giving typed access to its
 * RelativeLayout root, a LinearLayout, an ImageButton, a VdoPlayerControlView and a ProgressBar.
 * Both inflate methods inflate that layout resource and pass the result to bind. bind resolves the
 * four children by id in order and throws with the resource name of the first one it cannot find.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;
import in.nortafen.android.utilities.VdoPlayerControlView;

public final class PromoVideoScreenRalroNiaActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final ImageButton imgClose;

  /**
   * A view type from the app's utilities package. bind requires the player_control_view id to
   * resolve to this class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final VdoPlayerControlView playerControlView;

  @NonNull
  public final ProgressBar progressBar;

  private PromoVideoScreenRalroNiaActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fullscreenContentControls, @NonNull ImageButton imgClose,
      @NonNull VdoPlayerControlView playerControlView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fullscreenContentControls = fullscreenContentControls;
    this.imgClose = imgClose;
    this.playerControlView = playerControlView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoVideoScreenRalroNiaActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoVideoScreenRalroNiaActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply LayoutParams without attaching; parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.promo_video_screen_vdo_cipher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoVideoScreenRalroNiaActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id, so the views after it are never searched.
    missingId: {
      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageButton imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.player_control_view;
      VdoPlayerControlView playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four views resolve; the root itself must be a RelativeLayout for
      // this cast to succeed.
      return new PromoVideoScreenRalroNiaActivityBinding((RelativeLayout) rootView,
          fullscreenContentControls, imgClose, playerControlView, progressBar);
    }
    // Maps the recorded id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
