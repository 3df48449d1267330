/*
 * Binds the comment reply layout, R.layout.layout_comment_reply, to typed fields for the profile
 * picture, name, time, text and upvote views. inflate creates the tree and passes its root to
 * bind. bind looks up each required child in a fixed order and returns a complete instance, or
 * throws at the first ID it cannot find. It has the same upvote and profile view IDs as the
 * comment layout, but no reply or action-button containers.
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

public final class LayoutCommentReplyBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot() as a LinearLayout; no public field aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewUpvoteIcon;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout linearUpvote;

  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewUpvoteCount;

  private LayoutCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewUpvoteIcon, @NonNull ImageView imgProfile,
      @NonNull LinearLayout linearUpvote, @NonNull RelativeLayout relativePic,
      @NonNull TextView textViewComment, @NonNull TextView textViewName,
      @NonNull TextView textViewTime, @NonNull TextView textViewUpvoteCount) {
    this.rootView = rootView;
    this.imageViewUpvoteIcon = imageViewUpvoteIcon;
    this.imgProfile = imgProfile;
    this.linearUpvote = linearUpvote;
    this.relativePic = relativePic;
    this.textViewComment = textViewComment;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
    this.textViewUpvoteCount = textViewUpvoteCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach; the caller is responsible for placing getRoot() in a
   * container.
   */
  @NonNull
  public static LayoutCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is always false, and attaching is
    // handled by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_comment_reply, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On a missing child it throws NullPointerException naming that ID; a root that is not a
   * LinearLayout fails at the final cast with ClassCastException.
   */
  @NonNull
  public static LayoutCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block; since id was set just before the lookup, it
    // identifies the missing view.
    missingId: {
      id = R.id.imageView_upvoteIcon;
      ImageView imageViewUpvoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUpvoteIcon == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.linear_upvote;
      LinearLayout linearUpvote = ViewBindings.findChildViewById(rootView, id);
      if (linearUpvote == null) {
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

      id = R.id.textView_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textView_upvoteCount;
      TextView textViewUpvoteCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpvoteCount == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed; the root cast is the last check.
      return new LayoutCommentReplyBinding((LinearLayout) rootView, imageViewUpvoteIcon, imgProfile,
          linearUpvote, relativePic, textViewComment, textViewName, textViewTime,
          textViewUpvoteCount);
    }
    // For example, if textView_time is absent, the first six lookups pass, the seventh breaks, and
    // the message names the package-qualified id/textView_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
