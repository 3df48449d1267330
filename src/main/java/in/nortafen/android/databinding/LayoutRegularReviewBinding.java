/*
 * Binds a review row layout whose root is a LinearLayout to typed references of its image views,
 * containers and text views, so callers reach them without repeated lookups. inflate builds
 * R.layout.layout_regular_review and hands the tree to bind. Callers with an existing tree can
 * call bind directly. bind resolves each required child in a fixed order and either builds an
 * instance holding all of them or throws on the first one absent. Every reference is final, so an
 * instance describes one inflated tree for its whole life.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutRegularReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewGtColorBg;

  @NonNull
  public final ImageView imageviewGtInitials;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout linearHolder;

  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView textViewRatedTime;

  @NonNull
  public final TextView textViewRatedUserFullName;

  @NonNull
  public final TextView textViewReview;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutRegularReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewGtColorBg, @NonNull ImageView imageviewGtInitials,
      @NonNull LinearLayout linearHolder, @NonNull RelativeLayout relativePic,
      @NonNull TextView textViewRatedTime, @NonNull TextView textViewRatedUserFullName,
      @NonNull TextView textViewReview) {
    this.rootView = rootView;
    this.imageViewGtColorBg = imageViewGtColorBg;
    this.imageviewGtInitials = imageviewGtInitials;
    this.linearHolder = linearHolder;
    this.relativePic = relativePic;
    this.textViewRatedTime = textViewRatedTime;
    this.textViewRatedUserFullName = textViewRatedUserFullName;
    this.textViewReview = textViewReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegularReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only supplies layout params, then adds the view
   * explicitly when asked; passing true with a null parent fails at parent.addView with
   * NullPointerException.
   */
  @NonNull
  public static LayoutRegularReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_regular_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegularReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both image views are absent,
      // the message names imageView_gt_color_bg because its check runs first.
      id = R.id.imageView_gt_color_bg;
      ImageView imageViewGtColorBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBg == null) {
        break missingId;
      }

      id = R.id.imageview_gt_initials;
      ImageView imageviewGtInitials = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGtInitials == null) {
        break missingId;
      }

      // This cast runs after the two image lookups, so a missing image view is reported before a
      // root that is not a LinearLayout would raise ClassCastException.
      LinearLayout linearHolder = (LinearLayout) rootView;

      id = R.id.relative_pic;
      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      id = R.id.textViewRatedTime;
      TextView textViewRatedTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatedTime == null) {
        break missingId;
      }

      id = R.id.textViewRatedUserFullName;
      TextView textViewRatedUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatedUserFullName == null) {
        break missingId;
      }

      id = R.id.textViewReview;
      TextView textViewReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewReview == null) {
        break missingId;
      }

      return new LayoutRegularReviewBinding((LinearLayout) rootView, imageViewGtColorBg,
          imageviewGtInitials, linearHolder, relativePic, textViewRatedTime,
          textViewRatedUserFullName, textViewReview);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
