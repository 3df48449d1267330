/*
 * Binds the all_post_comment_reply_screen_activity layout, whose root is a CoordinatorLayout, to
 * an ImageView and a LinearLayout. inflate builds the tree and defers to bind, which looks both up
 * by id. bind throws a NullPointerException naming the first one missing, checking imageview_up
 * before toolbar.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class AllPostCommentReplyScreenActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageviewUp;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private: instances come only from bind, after both lookups succeeded.
   */
  private AllPostCommentReplyScreenActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageviewUp, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.imageviewUp = imageviewUp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllPostCommentReplyScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added with parent.addView after inflation rather than by the inflater, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AllPostCommentReplyScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_post_comment_reply_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllPostCommentReplyScreenActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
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

      // The root is cast only here, after both lookups, so a root that is not a CoordinatorLayout
      // fails with ClassCastException rather than with the missing-view exception.
      return new AllPostCommentReplyScreenActivityBinding((CoordinatorLayout) rootView, imageviewUp,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
