/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes only that root, with no
 * child lookups. Both inflate overloads end in bind, which rejects null and casts, so callers can
 * inflate a new tree or wrap an existing view.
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

public final class CoursePlayerItemFullScreenImageScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CoursePlayerItemFullScreenImageScreenActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerItemFullScreenImageScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerItemFullScreenImageScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching waits for the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_player_item_full_screen_image_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerItemFullScreenImageScreenActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout fails here with a ClassCastException.
    return new CoursePlayerItemFullScreenImageScreenActivityBinding((RelativeLayout) rootView);
  }
}
