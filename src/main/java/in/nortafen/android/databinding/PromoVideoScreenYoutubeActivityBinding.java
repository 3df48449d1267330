/*
 * Wraps the promo_video_screen_youtube_activity layout, binding no child views, so the binding
 * carries only the ConstraintLayout root. Callers reach anything inside it through getRoot().
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

import java.util.Objects;

public final class PromoVideoScreenYoutubeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PromoVideoScreenYoutubeActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoVideoScreenYoutubeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoVideoScreenYoutubeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the optional parent only supplies LayoutParams; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.promo_video_screen_youtube_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoVideoScreenYoutubeActivityBinding bind(@NonNull View rootView) {
    // The only check before the cast, which throws ClassCastException if the root is not a
    // ConstraintLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new PromoVideoScreenYoutubeActivityBinding((ConstraintLayout) rootView);
  }
}
