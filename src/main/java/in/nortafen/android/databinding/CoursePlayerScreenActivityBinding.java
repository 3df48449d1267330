/*
 * Binds the course_player_screen_activity layout, whose root is itself a FragmentContainerView.
 * bind does no child lookups: it uses the root as both getRoot's result and the fragment field, so
 * the two always refer to the same object.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

public final class CoursePlayerScreenActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragment;

  private CoursePlayerScreenActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_player_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerScreenActivityBinding bind(@NonNull View rootView) {
    // Explicit null check, because no lookup runs here that would otherwise fail on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the fragment container; this throws ClassCastException if the layout's
    // root is another type.
    FragmentContainerView fragment = (FragmentContainerView) rootView;

    return new CoursePlayerScreenActivityBinding((FragmentContainerView) rootView, fragment);
  }
}
