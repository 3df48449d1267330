/*
 * Binds a comment screen layout whose eleven named views include a toolbar with an up-navigation
 * image, a preview area with a name and comment text, images layered inside a picture container, a
 * footer and a replies container. A binding comes from either inflate overload, which builds the
 * layout and passes its root to bind, or from calling bind on a view already inflated from the
 * same layout. bind finds every view in a fixed order and either returns the filled binding or
 * throws naming the first id that is missing, so callers never see a null field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class PostCommentScreenActivityBinding implements ViewBinding {
  /**
   * Outermost element of the layout; bind casts the given view to CoordinatorLayout, so the layout
   * must start with one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout contentAllReplies;

  @NonNull
  public final ImageView imageViewGtColorBg;

  @NonNull
  public final ImageView imageviewGtInitials;

  @NonNull
  public final ImageView imageviewUp;

  @NonNull
  public final LinearLayout linearCommentpreview;

  @NonNull
  public final RelativeLayout relativeFooter;

  @NonNull
  public final RelativeLayout relativeHolder;

  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final LinearLayout toolbar;

  private PostCommentScreenActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentAllReplies, @NonNull ImageView imageViewGtColorBg,
      @NonNull ImageView imageviewGtInitials, @NonNull ImageView imageviewUp,
      @NonNull LinearLayout linearCommentpreview, @NonNull RelativeLayout relativeFooter,
      @NonNull RelativeLayout relativeHolder, @NonNull RelativeLayout relativePic,
      @NonNull TextView textViewComment, @NonNull TextView textViewName,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.contentAllReplies = contentAllReplies;
    this.imageViewGtColorBg = imageViewGtColorBg;
    this.imageviewGtInitials = imageviewGtInitials;
    this.imageviewUp = imageviewUp;
    this.linearCommentpreview = linearCommentpreview;
    this.relativeFooter = relativeFooter;
    this.relativeHolder = relativeHolder;
    this.relativePic = relativePic;
    this.textViewComment = textViewComment;
    this.textViewName = textViewName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached for the caller to place, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root, while the
    // addView below performs the attach; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.post_comment_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentScreenActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call; because
    // toolbar is looked up last, if both relative_pic and toolbar are missing, only relative_pic
    // is reported.
    missingId: {
      id = R.id.content_all_replies;
      // The lookup yields null rather than throwing when no view matches, which routes control to
      // the missing-id error.
      RelativeLayout contentAllReplies = ViewBindings.findChildViewById(rootView, id);
      if (contentAllReplies == null) {
        break missingId;
      }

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

      id = R.id.imageview_up;
      ImageView imageviewUp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUp == null) {
        break missingId;
      }

      id = R.id.linear_commentpreview;
      LinearLayout linearCommentpreview = ViewBindings.findChildViewById(rootView, id);
      if (linearCommentpreview == null) {
        break missingId;
      }

      id = R.id.relative_footer;
      RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooter == null) {
        break missingId;
      }

      id = R.id.relativeHolder;
      RelativeLayout relativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolder == null) {
        break missingId;
      }

      id = R.id.relative_pic;
      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      id = R.id.textView_comment;
      TextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new PostCommentScreenActivityBinding((CoordinatorLayout) rootView, contentAllReplies,
          imageViewGtColorBg, imageviewGtInitials, imageviewUp, linearCommentpreview, relativeFooter,
          relativeHolder, relativePic, textViewComment, textViewName, toolbar);
    }
    // Resolves the id kept from the failing step into its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
