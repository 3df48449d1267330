/*
 * Binds a new-comment layout, rooted at a RelativeLayout, to its card, text input, send image and
 * progress bar. inflate creates the tree and delegates to bind, which resolves those four children
 * by ID and throws on the first one missing.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutNewCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewNewComment;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutNewCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewNewComment, @NonNull EditText editTextComment,
      @NonNull ImageView imageViewSend, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardViewNewComment = cardViewNewComment;
    this.editTextComment = editTextComment;
    this.imageViewSend = imageViewSend;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and the attaching is
    // done here by hand. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewCommentBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw with id still set to that step's ID; full success
    // returns from inside the block.
    missingId: {
      id = R.id.cardView_new_comment;
      CardView cardViewNewComment = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNewComment == null) {
        break missingId;
      }

      id = R.id.editText_comment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.imageView_send;
      ImageView imageViewSend = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A RelativeLayout root is required; any other root type throws ClassCastException.
      return new LayoutNewCommentBinding((RelativeLayout) rootView, cardViewNewComment,
          editTextComment, imageViewSend, progressBar);
    }
    // For example, if only progressBar is missing, the first three lookups pass and the message
    // carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
