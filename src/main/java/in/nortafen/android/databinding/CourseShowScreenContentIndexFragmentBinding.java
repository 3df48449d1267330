/*
 * Binds course_show_screen_content_index_fragment and exposes no child views, only its
 * RelativeLayout root through getRoot().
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

public final class CourseShowScreenContentIndexFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CourseShowScreenContentIndexFragmentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenContentIndexFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenContentIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.course_show_screen_content_index_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenContentIndexFragmentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check gives a named
    // NullPointerException for a null root. There are no children to look up after it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new CourseShowScreenContentIndexFragmentBinding((RelativeLayout) rootView);
  }
}
