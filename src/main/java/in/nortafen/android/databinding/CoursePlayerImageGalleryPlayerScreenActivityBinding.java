/*
 * Wraps an inflated layout whose root is a CoordinatorLayout and exposes only that root, with no
 * child views looked up. Both inflate overloads end in bind, which checks for null and casts, so
 * callers can inflate a new tree or wrap one they already have.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

public final class CoursePlayerImageGalleryPlayerScreenActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private CoursePlayerImageGalleryPlayerScreenActivityBinding(
      @NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerImageGalleryPlayerScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerImageGalleryPlayerScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached until the explicit addView below; parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.course_player_image_gallery_player_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerImageGalleryPlayerScreenActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than CoordinatorLayout fails here with a ClassCastException.
    return new CoursePlayerImageGalleryPlayerScreenActivityBinding((CoordinatorLayout) rootView);
  }
}
