/*
 * Gives typed access to the root of R.layout.activity_course_player_jalvetor_live_screen, which
 * exposes no child views, so bind only checks and casts the root. inflate loads the layout and
 * delegates to bind, the single place that builds an instance.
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

public final class ActivityCoursePlayerJalvetorLiveScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCoursePlayerJalvetorLiveScreenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlayerJalvetorLiveScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayerJalvetorLiveScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.activity_course_player_jalvetor_live_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlayerJalvetorLiveScreenBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityCoursePlayerJalvetorLiveScreenBinding((ConstraintLayout) rootView);
  }
}
