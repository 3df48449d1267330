/*
 * Wraps the full-screen post image layout so callers get typed references to its twenty child
 * views and to its RelativeLayout root. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated view straight to bind.
 * bind resolves every view once and stores it in a final field, so later code reads fields instead
 * of repeating id lookups. Any absent view stops construction with an exception that names that
 * id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import in.nortafen.android.R;

public final class PostImageFullScreenActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final ConstraintLayout llFooter;

  @NonNull
  public final LinearLayout llFooterComment;

  @NonNull
  public final LinearLayout llFooterLike;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Zoomable image view from the PhotoView library. Like every public field, it is set once in
   * bind and never reassigned.
   */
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
  public final View viewLeftComment;

  @NonNull
  public final View viewLeftLike;

  @NonNull
  public final View viewWhiteBG;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding
   * it.
   */
  private PostImageFullScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLike, @NonNull LinearLayout llComment,
      @NonNull ConstraintLayout llFooter, @NonNull LinearLayout llFooterComment,
      @NonNull LinearLayout llFooterLike, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare, @NonNull PhotoView photoView, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout relativeFullimageHolder, @NonNull RelativeLayout relativeHeader,
      @NonNull RelativeLayout relativeOverlay, @NonNull TextView textViewDesc,
      @NonNull TextView textViewTitle, @NonNull TextView tvLike, @NonNull TextView tvPostComment,
      @NonNull TextView tvPostLike, @NonNull View viewLeftComment, @NonNull View viewLeftLike,
      @NonNull View viewWhiteBG) {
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
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
    this.tvLike = tvLike;
    this.tvPostComment = tvPostComment;
    this.tvPostLike = tvPostLike;
    this.viewLeftComment = viewLeftComment;
    this.viewLeftLike = viewLeftLike;
    this.viewWhiteBG = viewWhiteBG;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostImageFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from any container and
    // stays unattached. The caller must add getRoot to a window or a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostImageFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies LayoutParams
    // for the root, and the addView below does the attaching, so inflate returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.post_image_full_screen_activity, parent, false);
    // parent must be non-null when attachToParent is true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostImageFullScreenActivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the block it still
    // names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and only a run where
    // all twenty lookups succeed reaches the return inside.
    missingId: {
      id = R.id.img_like;
      // findChildViewById searches below the root and returns null when no child carries the id. A
      // view with this id but an incompatible type fails with ClassCastException at the
      // assignment, not with null.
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
      ConstraintLayout llFooter = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewWhiteBG;
      View viewWhiteBG = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBG == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new PostImageFullScreenActivityBinding((RelativeLayout) rootView, imgLike, llComment,
          llFooter, llFooterComment, llFooterLike, llLike, llShare, photoView, progressbar,
          relativeFullimageHolder, relativeHeader, relativeOverlay, textViewDesc, textViewTitle,
          tvLike, tvPostComment, tvPostLike, viewLeftComment, viewLeftLike, viewWhiteBG);
    }
    // Turns the numeric id into its resource name, so a missing tv_like is reported by name rather
    // than by number. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a layout without a required view fails at bind time
    // rather than later, at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
