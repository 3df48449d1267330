/*
 * Binds the new reply layout, R.layout.layout_comment_new_reply, to typed fields for its text
 * input, buttons, progress bar and name label. inflate builds the tree and calls bind, which looks
 * up each required view by ID in order. bind either returns a fully populated instance or throws,
 * naming the first ID it could not resolve. Every view field here is a child of the RelativeLayout
 * root.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutCommentNewReplyBinding implements ViewBinding {
  /**
   * Exposed through getRoot() with its RelativeLayout type; no public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextNewReply;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final ImageView imageViewUser;

  @NonNull
  public final LinearLayout linearPostReply;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView textViewName;

  /**
   * Only bind creates instances, and only after every lookup succeeded, so all fields are
   * non-null.
   */
  private LayoutCommentNewReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextNewReply, @NonNull ImageView imageViewClose,
      @NonNull ImageView imageViewSend, @NonNull ImageView imageViewUser,
      @NonNull LinearLayout linearPostReply, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativePic, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.editTextNewReply = editTextNewReply;
    this.imageViewClose = imageViewClose;
    this.imageViewSend = imageViewSend;
    this.imageViewUser = imageViewUser;
    this.linearPostReply = linearPostReply;
    this.progressBar = progressBar;
    this.relativePic = relativePic;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentNewReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentNewReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; the parent is only used for layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_comment_new_reply, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent.addView is then
    // called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent view in lookup order; the final cast throws
   * ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static LayoutCommentNewReplyBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the shared failure path, with id left at the ID that was
    // missing.
    missingId: {
      id = R.id.editText_new_reply;
      EditText editTextNewReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewReply == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageView_send;
      ImageView imageViewSend = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.imageView_user;
      ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.linear_postReply;
      LinearLayout linearPostReply = ViewBindings.findChildViewById(rootView, id);
      if (linearPostReply == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_pic;
      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root is not among the looked-up views, so its cast happens only here, after all eight
      // lookups passed.
      return new LayoutCommentNewReplyBinding((RelativeLayout) rootView, editTextNewReply,
          imageViewClose, imageViewSend, imageViewUser, linearPostReply, progressBar, relativePic,
          textViewName);
    }
    // The message uses the resource name rather than the numeric ID. For example, a missing
    // progressBar yields the text followed by the package-qualified id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
