/*
 * Gives typed access to the layout_add_comment_holder view tree: a RelativeLayout root plus two
 * ImageViews, a LinearLayout and a nested RelativeLayout. inflate builds the tree and hands it to
 * bind, and bind looks up the four children in a fixed order, constructing the holder only once
 * all of them are found. Fields are final and set once in the private constructor, so a binding
 * keeps referring to the views it was built from.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutAddCommentHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewGtColorBg;

  @NonNull
  public final ImageView imageViewGtInitials;

  @NonNull
  public final LinearLayout linearHolder;

  @NonNull
  public final RelativeLayout relativePic;

  private LayoutAddCommentHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGtColorBg, @NonNull ImageView imageViewGtInitials,
      @NonNull LinearLayout linearHolder, @NonNull RelativeLayout relativePic) {
    this.rootView = rootView;
    this.imageViewGtColorBg = imageViewGtColorBg;
    this.imageViewGtInitials = imageViewGtInitials;
    this.linearHolder = linearHolder;
    this.relativePic = relativePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCommentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCommentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and the explicit addView below does the attaching,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_comment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCommentHolderBinding bind(@NonNull View rootView) {
    // 'id' holds the view being looked up, so a failed lookup can report which one is missing.
    int id;
    // Each lookup sets id before searching, so on failure id names the first missing view; with
    // both imageView_gt_color_bg and relative_pic absent, the message reports
    // imageView_gt_color_bg.
    missingId: {
      id = R.id.imageView_gt_color_bg;
      ImageView imageViewGtColorBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBg == null) {
        break missingId;
      }

      id = R.id.imageView_gt_initials;
      ImageView imageViewGtInitials = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtInitials == null) {
        break missingId;
      }

      id = R.id.linear_holder;
      LinearLayout linearHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearHolder == null) {
        break missingId;
      }

      id = R.id.relative_pic;
      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      return new LayoutAddCommentHolderBinding((RelativeLayout) rootView, imageViewGtColorBg,
          imageViewGtInitials, linearHolder, relativePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
