/*
 * Binds course_show_screen_activity_fullscreen_loading_overlay, whose LinearLayout root is exposed
 * twice: through getRoot() and as flFullScreenLoadingRoot. bind performs only one lookup, for the
 * course name text view. If that view is absent, bind throws a NullPointerException naming
 * tvCourseNameOnOverlay.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CourseShowScreenActivityFullscreenLoadingOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root view, so changing
   * visibility through either field affects the same view.
   */
  @NonNull
  public final LinearLayout flFullScreenLoadingRoot;

  @NonNull
  public final TextView tvCourseNameOnOverlay;

  private CourseShowScreenActivityFullscreenLoadingOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flFullScreenLoadingRoot, @NonNull TextView tvCourseNameOnOverlay) {
    this.rootView = rootView;
    this.flFullScreenLoadingRoot = flFullScreenLoadingRoot;
    this.tvCourseNameOnOverlay = tvCourseNameOnOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenActivityFullscreenLoadingOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenActivityFullscreenLoadingOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, if requested, added by hand below, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.course_show_screen_activity_fullscreen_loading_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenActivityFullscreenLoadingOverlayBinding bind(
      @NonNull View rootView) {
    // The root view itself is also exposed as flFullScreenLoadingRoot.
    int id;
    missingId: {
      // No lookup or null check: the root is reused directly, so a root that is not a LinearLayout
      // fails here with ClassCastException before any id is assigned.
      LinearLayout flFullScreenLoadingRoot = (LinearLayout) rootView;

      // This assignment comes before the only break, which keeps id definitely assigned when the
      // throw below reads it.
      id = R.id.tvCourseNameOnOverlay;
      TextView tvCourseNameOnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNameOnOverlay == null) {
        break missingId;
      }

      return new CourseShowScreenActivityFullscreenLoadingOverlayBinding((LinearLayout) rootView,
          flFullScreenLoadingRoot, tvCourseNameOnOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
