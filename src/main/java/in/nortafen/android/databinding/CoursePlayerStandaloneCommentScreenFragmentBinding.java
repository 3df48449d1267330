/*
 * Connects the standalone comment fragment layout to typed references for its up-arrow image and
 * its toolbar container. inflate builds the layout and passes its root to bind. bind finds both
 * children by ID, and the first one missing causes a NullPointerException naming it.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerStandaloneCommentScreenFragmentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are final and set only through bind, so a returned binding always has both.
   */
  public final ImageView imageviewUp;

  public final LinearLayout toolbar;

  private CoursePlayerStandaloneCommentScreenFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewUp, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.imageviewUp = imageviewUp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerStandaloneCommentScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerStandaloneCommentScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; attaching is done by the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_player_standalone_comment_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerStandaloneCommentScreenFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing ID, for example
    // imageview_up when the up arrow is absent.
    missingId: {
      id = R.id.imageview_up;
      ImageView imageviewUp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new CoursePlayerStandaloneCommentScreenFragmentBinding((LinearLayout) rootView,
          imageviewUp, toolbar);
    }
    // getResourceName gives the full name for the message, so the error shows a readable ID
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
