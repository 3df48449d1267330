/*
 * Binds the comment layout, R.layout.layout_comment, to typed view fields. The inflate overloads
 * create the view tree and delegate to bind, which looks up each required child by ID in order.
 * bind returns a complete instance or throws at the first absent view. The root LinearLayout is
 * exposed both through getRoot() and through the relativeHolder field.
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

public final class LayoutCommentBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it typed as LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewUpvoteIcon;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout linearReply;

  @NonNull
  public final LinearLayout linearUpvote;

  @NonNull
  public final LinearLayout relativeActionButtons;

  /**
   * Always the root view itself, not a child; bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout relativeHolder;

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

  /**
   * Called only from bind after every lookup succeeded, so none of the fields can be null.
   */
  private LayoutCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewUpvoteIcon, @NonNull ImageView imgProfile,
      @NonNull LinearLayout linearReply, @NonNull LinearLayout linearUpvote,
      @NonNull LinearLayout relativeActionButtons, @NonNull LinearLayout relativeHolder,
      @NonNull RelativeLayout relativePic, @NonNull TextView textViewComment,
      @NonNull TextView textViewName, @NonNull TextView textViewTime,
      @NonNull TextView textViewUpvoteCount) {
    this.rootView = rootView;
    this.imageViewUpvoteIcon = imageViewUpvoteIcon;
    this.imgProfile = imgProfile;
    this.linearReply = linearReply;
    this.linearUpvote = linearUpvote;
    this.relativeActionButtons = relativeActionButtons;
    this.relativeHolder = relativeHolder;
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
   * Without a parent, the root's layout params are not generated against any container, and the
   * result is not attached anywhere.
   */
  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done separately below so that bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_comment, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for the first missing ID in lookup order, or with
   * ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static LayoutCommentBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control breaks out to the error code below, and id still holds the ID that
    // failed.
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

      id = R.id.linear_reply;
      LinearLayout linearReply = ViewBindings.findChildViewById(rootView, id);
      if (linearReply == null) {
        break missingId;
      }

      id = R.id.linear_upvote;
      LinearLayout linearUpvote = ViewBindings.findChildViewById(rootView, id);
      if (linearUpvote == null) {
        break missingId;
      }

      id = R.id.relativeActionButtons;
      LinearLayout relativeActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeActionButtons == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws here before
      // relative_pic and the later IDs are checked. The root is not searched by the child lookup,
      // which is why it is taken this way.
      LinearLayout relativeHolder = (LinearLayout) rootView;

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

      // Only reached once all ten lookups have returned views.
      return new LayoutCommentBinding((LinearLayout) rootView, imageViewUpvoteIcon, imgProfile,
          linearReply, linearUpvote, relativeActionButtons, relativeHolder, relativePic,
          textViewComment, textViewName, textViewTime, textViewUpvoteCount);
    }
    // For example, if linear_reply is missing, id equals R.id.linear_reply at the break, and the
    // message carries that resource's full package:id/linear_reply name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
