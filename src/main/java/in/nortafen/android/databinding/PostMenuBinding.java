/*
 * Binds the post_menu layout, whose ConstraintLayout root also serves as the footer, and exposes
 * three LinearLayouts, an ImageView, a TextView and two plain Views. Callers inflate through
 * inflate, which ends in bind, or bind an existing view directly. bind fetches seven children by
 * id, reuses the root for the footer, and throws with the resource name of the first id it cannot
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class PostMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final LinearLayout llComment;

  /**
   * The same object as rootView, so getRoot() and llFooter refer to one view, and a change made
   * through either affects both.
   */
  @NonNull
  public final ConstraintLayout llFooter;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final View viewLeftComment;

  @NonNull
  public final View viewLeftLike;

  private PostMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLike,
      @NonNull LinearLayout llComment, @NonNull ConstraintLayout llFooter,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llShare, @NonNull TextView tvLike,
      @NonNull View viewLeftComment, @NonNull View viewLeftLike) {
    this.rootView = rootView;
    this.imgLike = imgLike;
    this.llComment = llComment;
    this.llFooter = llFooter;
    this.llLike = llLike;
    this.llShare = llShare;
    this.tvLike = tvLike;
    this.viewLeftComment = viewLeftComment;
    this.viewLeftLike = viewLeftLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the optional parent only supplies LayoutParams; attaching
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.post_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostMenuBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the child that was not found.
    missingId: {
      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // The footer is the root layout itself.
      ConstraintLayout llFooter = (ConstraintLayout) rootView;

      // The footer comes from the root without a lookup, so id is not reassigned for it. The cast
      // above throws ClassCastException for a root that is not a ConstraintLayout, before any
      // later lookup runs.
      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.view_left_comment;
      View viewLeftComment = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftComment == null) {
        break missingId;
      }

      id = R.id.view_left_like;
      View viewLeftLike = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftLike == null) {
        break missingId;
      }

      // The root cast here is the same one already made for llFooter, so it cannot fail at this
      // point.
      return new PostMenuBinding((ConstraintLayout) rootView, imgLike, llComment, llFooter, llLike,
          llShare, tvLike, viewLeftComment, viewLeftLike);
    }
    // Reached only through a break; the message names the resource id of the child that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
