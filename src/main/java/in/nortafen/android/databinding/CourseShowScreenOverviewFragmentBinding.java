/*
 * Binds course_show_screen_overview_fragment, whose only exposed view is its RelativeLayout root;
 * no child ids are looked up.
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

public final class CourseShowScreenOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CourseShowScreenOverviewFragmentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true, the addView below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.course_show_screen_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenOverviewFragmentBinding bind(@NonNull View rootView) {
    // Guards a null root at run time despite the @NonNull annotation, throwing a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new CourseShowScreenOverviewFragmentBinding((RelativeLayout) rootView);
  }
}
