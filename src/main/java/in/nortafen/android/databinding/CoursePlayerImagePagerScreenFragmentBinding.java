/*
 * Inflates a single-image page layout and resolves fifteen required child views by id into final
 * public fields next to a RelativeLayout root, including a zoomable PhotoView, a ProgressBar and
 * several labels and arrow images. Both inflate overloads end in bind. bind checks each id in the
 * order the fields are declared and either passes all fifteen views to the private constructor or
 * throws an exception that names the first id it could not resolve. The binding holds only these
 * references and does nothing after construction.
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

public final class CoursePlayerImagePagerScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView imageArrowNext;

  @NonNull
  public final ImageView imageViewIcComment;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final LinearLayout linearNext;

  /**
   * Comes from the PhotoView library; bind casts the view with this id to that type, so a plain
   * ImageView with the same id fails during bind.
   */
  @NonNull
  public final PhotoView photoView;

  /**
   * Only holds the reference; nothing here shows, hides or updates it.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout relativeComment;

  @NonNull
  public final RelativeLayout relativeFullimageHolder;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCommentCount;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewImageTitle;

  @NonNull
  public final TextView textViewNext;

  @NonNull
  public final ImageView thumbPreview;

  /**
   * Private, so bind is the only way to build an instance, and it passes in views that have
   * already been checked for null; the constructor itself only stores them.
   */
  private CoursePlayerImagePagerScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowBack, @NonNull ImageView imageArrowNext,
      @NonNull ImageView imageViewIcComment, @NonNull LinearLayout linearBack,
      @NonNull LinearLayout linearNext, @NonNull PhotoView photoView,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout relativeComment,
      @NonNull RelativeLayout relativeFullimageHolder, @NonNull TextView textViewBack,
      @NonNull TextView textViewCommentCount, @NonNull TextView textViewDesc,
      @NonNull TextView textViewImageTitle, @NonNull TextView textViewNext,
      @NonNull ImageView thumbPreview) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.imageArrowNext = imageArrowNext;
    this.imageViewIcComment = imageViewIcComment;
    this.linearBack = linearBack;
    this.linearNext = linearNext;
    this.photoView = photoView;
    this.progressbar = progressbar;
    this.relativeComment = relativeComment;
    this.relativeFullimageHolder = relativeFullimageHolder;
    this.textViewBack = textViewBack;
    this.textViewCommentCount = textViewCommentCount;
    this.textViewDesc = textViewDesc;
    this.textViewImageTitle = textViewImageTitle;
    this.textViewNext = textViewNext;
    this.thumbPreview = thumbPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerImagePagerScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerImagePagerScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so adding to parent happens only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_player_image_pager_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the same missing-view checks
    // apply to both paths.
    return bind(root);
  }

  @NonNull
  public static CoursePlayerImagePagerScreenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives bind a single exit for failures: every null lookup breaks out with
    // id left at the id that failed, and falling past the block happens only by such a break.
    missingId: {
      id = R.id.arrowBack;
      // The search covers views under rootView, and the generic result is cast to the variable's
      // type at assignment, so a matching id on a view of the wrong class throws a
      // ClassCastException rather than breaking out.
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.image_arrowNext;
      ImageView imageArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowNext == null) {
        break missingId;
      }

      id = R.id.imageView_ic_comment;
      ImageView imageViewIcComment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcComment == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.linear_next;
      LinearLayout linearNext = ViewBindings.findChildViewById(rootView, id);
      if (linearNext == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // If the same id appears more than once in the tree, the first match the search reaches is
      // the one bound.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relative_comment;
      RelativeLayout relativeComment = ViewBindings.findChildViewById(rootView, id);
      if (relativeComment == null) {
        break missingId;
      }

      id = R.id.relative_fullimage_holder;
      RelativeLayout relativeFullimageHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeFullimageHolder == null) {
        break missingId;
      }

      id = R.id.textView_back;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textView_commentCount;
      TextView textViewCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentCount == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_imageTitle;
      TextView textViewImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewImageTitle == null) {
        break missingId;
      }

      id = R.id.textView_next;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.thumbPreview;
      ImageView thumbPreview = ViewBindings.findChildViewById(rootView, id);
      if (thumbPreview == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups are non-null, which is what makes every @NonNull
      // field hold.
      return new CoursePlayerImagePagerScreenFragmentBinding((RelativeLayout) rootView, arrowBack,
          imageArrowNext, imageViewIcComment, linearBack, linearNext, photoView, progressbar,
          relativeComment, relativeFullimageHolder, textViewBack, textViewCommentCount, textViewDesc,
          textViewImageTitle, textViewNext, thumbPreview);
    }
    // The int id becomes its "package:type/entry" name; for example, if textView_desc were absent,
    // the first eleven lookups succeed, id stays at R.id.textView_desc, and the message ends in
    // "id/textView_desc".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, so a layout missing several views
    // shows them one per failed run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
