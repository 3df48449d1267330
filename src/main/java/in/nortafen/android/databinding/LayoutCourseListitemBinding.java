/*
 * Binds the course list-item layout to typed references: a divider, a status ImageView, a
 * LinearLayout progress holder, a progress View, subtitle and title TextViews, and the root
 * LinearLayout, exposed both through getRoot() and as linearCourseTile. inflate builds the tree
 * and passes it to bind, which resolves each child by id in a fixed order and either constructs
 * the object or throws, naming the first missing id. The private constructor only assigns fields,
 * so all checking happens in bind.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutCourseListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying R.id.divider satisfies the lookup; the
   * same holds for viewProgress.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageStatus;

  /**
   * Same instance as rootView, since bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout linearCourseTile;

  @NonNull
  public final LinearLayout linearProgressHolder;

  @NonNull
  public final TextView textViewCourseSub;

  @NonNull
  public final TextView textViewCourseTitle;

  @NonNull
  public final View viewProgress;

  private LayoutCourseListitemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imageStatus, @NonNull LinearLayout linearCourseTile,
      @NonNull LinearLayout linearProgressHolder, @NonNull TextView textViewCourseSub,
      @NonNull TextView textViewCourseTitle, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageStatus = imageStatus;
    this.linearCourseTile = linearCourseTile;
    this.linearProgressHolder = linearProgressHolder;
    this.textViewCourseSub = textViewCourseSub;
    this.textViewCourseTitle = textViewCourseTitle;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of the parent, which bind needs.
    // Attaching follows only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_course_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseListitemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    // Ids are assigned before each lookup, so a break leaves the failing one. For example, with
    // imageStatus missing, id is R.id.imageStatus and the later lookups are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException here, only after divider and imageStatus were found and before the
      // remaining lookups run.
      LinearLayout linearCourseTile = (LinearLayout) rootView;

      id = R.id.linear_progressHolder;
      LinearLayout linearProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressHolder == null) {
        break missingId;
      }

      id = R.id.textView_course_sub;
      TextView textViewCourseSub = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourseSub == null) {
        break missingId;
      }

      id = R.id.textView_course_title;
      TextView textViewCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourseTitle == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new LayoutCourseListitemBinding((LinearLayout) rootView, divider, imageStatus,
          linearCourseTile, linearProgressHolder, textViewCourseSub, textViewCourseTitle,
          viewProgress);
    }
    // Runs only after a break. The NullPointerException message carries the resource name, such as
    // one ending in id/view_progress when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
