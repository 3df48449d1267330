/*
 * Binds a layout whose FrameLayout root has one required child, a RelativeLayout overlay, through
 * the same inflate-then-bind path: inflate builds the tree, and bind finds the overlay or throws
 * NullPointerException naming its id.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CollectionShowScreenCoursesListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlGrayTransparentOverlay;

  /**
   * Private, so every instance comes from bind with a non-null overlay.
   */
  private CollectionShowScreenCoursesListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlGrayTransparentOverlay) {
    this.rootView = rootView;
    this.rlGrayTransparentOverlay = rlGrayTransparentOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionShowScreenCoursesListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionShowScreenCoursesListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; if attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.collection_show_screen_courses_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionShowScreenCoursesListFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    // With one lookup, a break here can only carry the rl_gray_transparent_overlay id to the error
    // path.
    missingId: {
      id = R.id.rl_gray_transparent_overlay;
      RelativeLayout rlGrayTransparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rlGrayTransparentOverlay == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type throws ClassCastException after the overlay
      // has been found.
      return new CollectionShowScreenCoursesListFragmentBinding((FrameLayout) rootView,
          rlGrayTransparentOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
