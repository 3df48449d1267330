/*
 * Binds the content_all_replies layout to typed fields: the root RelativeLayout, which also serves
 * as contentAllReplies, and eight descendants found by id. inflate creates the view tree and hands
 * it to bind, and bind can also wrap a view inflated elsewhere. A missing descendant stops binding
 * with a NullPointerException, so a constructed instance always holds all of its fields non-null.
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

public final class ContentAllRepliesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind fills both from the one cast of the root.
   */
  @NonNull
  public final RelativeLayout contentAllReplies;

  @NonNull
  public final ImageView imageViewGtColorBg;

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

  /**
   * Typed as ImageView in this layout, so callers reach it only through ImageView methods.
   */
  @NonNull
  public final ImageView textViewGtInitials;

  @NonNull
  public final TextView textViewName;

  private ContentAllRepliesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentAllReplies, @NonNull ImageView imageViewGtColorBg,
      @NonNull LinearLayout linearCommentpreview, @NonNull RelativeLayout relativeFooter,
      @NonNull RelativeLayout relativeHolder, @NonNull RelativeLayout relativePic,
      @NonNull TextView textViewComment, @NonNull ImageView textViewGtInitials,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.contentAllReplies = contentAllReplies;
    this.imageViewGtColorBg = imageViewGtColorBg;
    this.linearCommentpreview = linearCommentpreview;
    this.relativeFooter = relativeFooter;
    this.relativeHolder = relativeHolder;
    this.relativePic = relativePic;
    this.textViewComment = textViewComment;
    this.textViewGtInitials = textViewGtInitials;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAllRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAllRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets one path serve both cases; a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.content_all_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAllRepliesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any lookup
      // runs.
      RelativeLayout contentAllReplies = (RelativeLayout) rootView;

      // Ids are checked in this order, so when several are missing only the first is reported; for
      // example, with relative_footer and textView_name both absent, the message names
      // relative_footer.
      id = R.id.imageView_gt_color_bg;
      ImageView imageViewGtColorBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBg == null) {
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

      id = R.id.textView_gt_initials;
      ImageView textViewGtInitials = ViewBindings.findChildViewById(rootView, id);
      if (textViewGtInitials == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new ContentAllRepliesBinding((RelativeLayout) rootView, contentAllReplies,
          imageViewGtColorBg, linearCommentpreview, relativeFooter, relativeHolder, relativePic,
          textViewComment, textViewGtInitials, textViewName);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the exception
    // text points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
