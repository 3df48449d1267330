/*
 * Wraps the quiz player activity layout, whose CoordinatorLayout root is the only view it exposes.
 * Because of that, bind performs no child lookups and cannot fail on a missing id.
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

public final class CoursePlayerQuizPlayerScreenActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private CoursePlayerQuizPlayerScreenActivityBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerQuizPlayerScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerQuizPlayerScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_player_quiz_player_screen_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerQuizPlayerScreenActivityBinding bind(@NonNull View rootView) {
    // Checks explicitly despite the annotation, so a null root fails here with the message
    // rootView instead of producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new CoursePlayerQuizPlayerScreenActivityBinding((CoordinatorLayout) rootView);
  }
}
