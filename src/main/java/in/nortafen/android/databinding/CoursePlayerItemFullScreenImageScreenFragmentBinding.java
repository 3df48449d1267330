/*
 * Inflates a full-screen image layout and resolves eighteen required child views by id into final
 * public fields under a RelativeLayout root, among them a zoomable PhotoView, a ProgressBar,
 * header and comment containers, and several labels. Both inflate overloads end in bind. bind
 * checks the ids in the order the fields are declared and either passes all eighteen views to the
 * private constructor or throws an exception naming the first id it could not find. Once built,
 * the binding only holds these references, and callers read the fields directly.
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

public final class CoursePlayerItemFullScreenImageScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView imageArrowNext;

  @NonNull
  public final ImageView imageViewExitFullScreen;

  @NonNull
  public final ImageView imageViewIcComment;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final LinearLayout linearNext;

  /**
   * Comes from the PhotoView library, and bind casts the view with this id to that type, so a
   * different view class under this id fails during bind.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout relativeComment;

  @NonNull
  public final RelativeLayout relativeFullimageHolder;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCommentCount;

  @NonNull
  public final TextView textViewNext;

  @NonNull
  public final TextView textViewScale;

  /**
   * Typed as TextView and resolved from its own id, independent of any other binding that has a
   * field with the same name.
   */
  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView thumbPreview;

  @NonNull
  public final View viewWhiteBG;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been checked for
   * null; the body only stores references.
   */
  private CoursePlayerItemFullScreenImageScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowBack, @NonNull ImageView imageArrowNext,
      @NonNull ImageView imageViewExitFullScreen, @NonNull ImageView imageViewIcComment,
      @NonNull LinearLayout linearBack, @NonNull LinearLayout linearNext,
      @NonNull PhotoView photoView, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout relativeComment, @NonNull RelativeLayout relativeFullimageHolder,
      @NonNull RelativeLayout relativeHeader, @NonNull TextView textViewBack,
      @NonNull TextView textViewCommentCount, @NonNull TextView textViewNext,
      @NonNull TextView textViewScale, @NonNull TextView textViewTitle,
      @NonNull ImageView thumbPreview, @NonNull View viewWhiteBG) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.imageArrowNext = imageArrowNext;
    this.imageViewExitFullScreen = imageViewExitFullScreen;
    this.imageViewIcComment = imageViewIcComment;
    this.linearBack = linearBack;
    this.linearNext = linearNext;
    this.photoView = photoView;
    this.progressbar = progressbar;
    this.relativeComment = relativeComment;
    this.relativeFullimageHolder = relativeFullimageHolder;
    this.relativeHeader = relativeHeader;
    this.textViewBack = textViewBack;
    this.textViewCommentCount = textViewCommentCount;
    this.textViewNext = textViewNext;
    this.textViewScale = textViewScale;
    this.textViewTitle = textViewTitle;
    this.thumbPreview = thumbPreview;
    this.viewWhiteBG = viewWhiteBG;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerItemFullScreenImageScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerItemFullScreenImageScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so adding to parent happens only through the addView below,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.course_player_item_full_screen_image_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths go through the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static CoursePlayerItemFullScreenImageScreenFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives bind a single failure exit: each null lookup breaks out with id
    // still holding the id that failed, so the code after the block runs only on failure.
    missingId: {
      id = R.id.arrowBack;
      // The search covers views under rootView, and the generic result is cast to the variable's
      // type at assignment, so a matching id on the wrong view class throws a ClassCastException
      // instead of breaking out.
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.image_arrowNext;
      ImageView imageArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowNext == null) {
        break missingId;
      }

      // Lookups are independent, so reordering them changes only which missing id is reported
      // first, not which views end up bound.
      id = R.id.imageView_exitFullScreen;
      ImageView imageViewExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExitFullScreen == null) {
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

      // If this id occurs more than once in the tree, the first match the search reaches is the
      // one bound.
      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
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

      id = R.id.textView_next;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.textView_scale;
      TextView textViewScale = ViewBindings.findChildViewById(rootView, id);
      if (textViewScale == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.thumbPreview;
      ImageView thumbPreview = ViewBindings.findChildViewById(rootView, id);
      if (thumbPreview == null) {
        break missingId;
      }

      id = R.id.viewWhiteBG;
      View viewWhiteBG = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBG == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null, which is what makes every
      // @NonNull field hold.
      return new CoursePlayerItemFullScreenImageScreenFragmentBinding((RelativeLayout) rootView,
          arrowBack, imageArrowNext, imageViewExitFullScreen, imageViewIcComment, linearBack,
          linearNext, photoView, progressbar, relativeComment, relativeFullimageHolder,
          relativeHeader, textViewBack, textViewCommentCount, textViewNext, textViewScale,
          textViewTitle, thumbPreview, viewWhiteBG);
    }
    // getResourceName turns the int id into its "package:type/entry" name; for example, if
    // textView_scale is absent, the first fourteen lookups succeed, id is left at
    // R.id.textView_scale, and the message ends in "id/textView_scale".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding, and when
    // several views are missing only the first in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
