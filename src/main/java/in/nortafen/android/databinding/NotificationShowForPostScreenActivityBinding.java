/*
 * Wraps the views of the notification_show_for_post_screen_activity layout in typed final fields,
 * so callers reach the like, comment, share, header, image, progress and overlay views without
 * looking them up again. Either inflate overload hands the inflated root to bind, which finds each
 * required child by id. Only when all twenty are present does bind call the private constructor
 * that stores them. A missing child stops bind with a NullPointerException naming that resource,
 * so an instance holds a non-null reference in every field. The layout's root must be a
 * RelativeLayout, because bind casts it to that type.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import in.nortafen.android.R;

public final class NotificationShowForPostScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llFooterComment;

  @NonNull
  public final LinearLayout llFooterLike;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout relativeFullimageHolder;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativeOverlay;

  @NonNull
  public final RelativeLayout relativeVideoThumbOverlay;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPostComment;

  @NonNull
  public final TextView tvPostLike;

  @NonNull
  public final View viewWhiteBG;

  @NonNull
  public final ImageView youtubeIcon;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null; it stores
   * its arguments without further checks.
   */
  private NotificationShowForPostScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLike, @NonNull LinearLayout llComment, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llFooterComment, @NonNull LinearLayout llFooterLike,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llShare, @NonNull PhotoView photoView,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout relativeFullimageHolder,
      @NonNull RelativeLayout relativeHeader, @NonNull RelativeLayout relativeOverlay,
      @NonNull RelativeLayout relativeVideoThumbOverlay, @NonNull TextView textViewDesc,
      @NonNull TextView textViewTitle, @NonNull TextView tvLike, @NonNull TextView tvPostComment,
      @NonNull TextView tvPostLike, @NonNull View viewWhiteBG, @NonNull ImageView youtubeIcon) {
    this.rootView = rootView;
    this.imgLike = imgLike;
    this.llComment = llComment;
    this.llFooter = llFooter;
    this.llFooterComment = llFooterComment;
    this.llFooterLike = llFooterLike;
    this.llLike = llLike;
    this.llShare = llShare;
    this.photoView = photoView;
    this.progressbar = progressbar;
    this.relativeFullimageHolder = relativeFullimageHolder;
    this.relativeHeader = relativeHeader;
    this.relativeOverlay = relativeOverlay;
    this.relativeVideoThumbOverlay = relativeVideoThumbOverlay;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
    this.tvLike = tvLike;
    this.tvPostComment = tvPostComment;
    this.tvPostLike = tvPostLike;
    this.viewWhiteBG = viewWhiteBG;
    this.youtubeIcon = youtubeIcon;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, with the return type narrowed from
   * View so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static NotificationShowForPostScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationShowForPostScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than parent; a non-null parent still supplies the layout params for root.
    View root = inflater.inflate(R.layout.notification_show_for_post_screen_activity, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; attaching after inflation keeps root, not parent, as the view given to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree holds these ids, not only one made by inflate;
   * lookups run in field order, so if both ll_like and ll_share are absent the error names
   * ll_like.
   */
  @NonNull
  public static NotificationShowForPostScreenActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the shared
    // error path, with id still holding the resource that failed.
    missingId: {
      id = R.id.img_like;
      // The result is cast to the declared type on assignment, so a layout element of another
      // class throws ClassCastException here rather than reaching the constructor.
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_footer_comment;
      LinearLayout llFooterComment = ViewBindings.findChildViewById(rootView, id);
      if (llFooterComment == null) {
        break missingId;
      }

      id = R.id.ll_footer_like;
      LinearLayout llFooterLike = ViewBindings.findChildViewById(rootView, id);
      if (llFooterLike == null) {
        break missingId;
      }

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

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relative_fullimage_holder;
      RelativeLayout relativeFullimageHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeFullimageHolder == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relative_overlay;
      RelativeLayout relativeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeOverlay == null) {
        break missingId;
      }

      id = R.id.relative_video_thumb_overlay;
      RelativeLayout relativeVideoThumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeVideoThumbOverlay == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_post_comment;
      TextView tvPostComment = ViewBindings.findChildViewById(rootView, id);
      if (tvPostComment == null) {
        break missingId;
      }

      id = R.id.tv_post_like;
      TextView tvPostLike = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLike == null) {
        break missingId;
      }

      id = R.id.viewWhiteBG;
      View viewWhiteBG = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBG == null) {
        break missingId;
      }

      id = R.id.youtube_icon;
      ImageView youtubeIcon = ViewBindings.findChildViewById(rootView, id);
      if (youtubeIcon == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new NotificationShowForPostScreenActivityBinding((RelativeLayout) rootView, imgLike,
          llComment, llFooter, llFooterComment, llFooterLike, llLike, llShare, photoView,
          progressbar, relativeFullimageHolder, relativeHeader, relativeOverlay,
          relativeVideoThumbOverlay, textViewDesc, textViewTitle, tvLike, tvPostComment,
          tvPostLike, viewWhiteBG, youtubeIcon);
    }
    // getResourceName turns the int id into its full package, type and entry name, so the message
    // shows which view the layout lacks; it throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
