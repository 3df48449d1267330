/*
 * Binds the course_player_item_quiz_v2_screen_fragment layout to typed fields. inflate makes the
 * view tree and hands its root to bind. bind resolves the RecyclerView and footer RelativeLayout
 * by id and stores them with the RelativeLayout root in final fields. After that, callers reach
 * the views only through the fields and getRoot.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerItemQuizV2ScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeFooterHolder;

  /**
   * Only reached from bind after both views are found, so every field is non-null.
   */
  private CoursePlayerItemQuizV2ScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeFooterHolder) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.relativeFooterHolder = relativeFooterHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerItemQuizV2ScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerItemQuizV2ScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root for bind; a parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.course_player_item_quiz_v2_screen_fragment, parent, false);
    // True requires a non-null parent, which gets the root added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerItemQuizV2ScreenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id holding the failed view's id, so only the first absent view
    // is named. For example, a missing recyclerView stops the search before the footer is checked.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeFooterHolder;
      RelativeLayout relativeFooterHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooterHolder == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new CoursePlayerItemQuizV2ScreenFragmentBinding((RelativeLayout) rootView, recyclerView,
          relativeFooterHolder);
    }
    // Converts the id to its full "package:id/entry" resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
