/*
 * Wraps the splash_screen_activity layout, which has no child views bound by id, so the binding
 * holds only its root. inflate builds the tree, and bind checks it for null and casts it to
 * ConstraintLayout.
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

public final class SplashScreenActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SplashScreenActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenActivityBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is rootView, before the
    // cast below runs. A root that is not a ConstraintLayout fails at the cast with a
    // ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new SplashScreenActivityBinding((ConstraintLayout) rootView);
  }
}
