/*
 * Binds course_show_screen_activity_bottom_action_holder, a LinearLayout root whose single
 * required child, innerHolder, is wrapped in a CourseShowScreenActivityActionButtonBinding. bind
 * finds that child, hands it to the nested bind and then constructs this object. If the child is
 * absent, bind throws a NullPointerException naming innerHolder.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CourseShowScreenActivityBottomActionHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same binding type as actionButtonHolder in the app bar details binding, so both places expose
   * the same set of action button fields.
   */
  @NonNull
  public final CourseShowScreenActivityActionButtonBinding innerHolder;

  private CourseShowScreenActivityBottomActionHolderBinding(@NonNull LinearLayout rootView,
      @NonNull CourseShowScreenActivityActionButtonBinding innerHolder) {
    this.rootView = rootView;
    this.innerHolder = innerHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenActivityBottomActionHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenActivityBottomActionHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; the addView below does any attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.course_show_screen_activity_bottom_action_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenActivityBottomActionHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.innerHolder;
      View innerHolder = ViewBindings.findChildViewById(rootView, id);
      if (innerHolder == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged to the caller, and no object is built.
      CourseShowScreenActivityActionButtonBinding binding_innerHolder = CourseShowScreenActivityActionButtonBinding.bind(innerHolder);

      return new CourseShowScreenActivityBottomActionHolderBinding((LinearLayout) rootView,
          binding_innerHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
