/*
 * Connects the standalone comment screen's layout to a binding that exposes only its
 * RelativeLayout root. inflate builds the layout and hands it to bind. bind checks for null,
 * casts, and looks up no children.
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

public final class CoursePlayerStandaloneCommentScreenActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  private CoursePlayerStandaloneCommentScreenActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerStandaloneCommentScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the new view detached, with no parent to resolve its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerStandaloneCommentScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_player_standalone_comment_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerStandaloneCommentScreenActivityBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass through the cast below and produce a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are required, so any layout whose root is a RelativeLayout binds. Any other root
    // type throws ClassCastException.
    return new CoursePlayerStandaloneCommentScreenActivityBinding((RelativeLayout) rootView);
  }
}
