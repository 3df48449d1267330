/*
 * Gives typed access to the views of layout_new_reply: a RelativeLayout root plus a card, a text
 * field, a send image and a progress bar. Both inflate overloads load the layout and pass its root
 * to bind. bind can also wrap a view that was inflated elsewhere. bind finds the children in a
 * fixed order and stops at the first absent id with a NullPointerException that names it, so a
 * returned holder has every field set.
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

public final class LayoutNewReplyBinding implements ViewBinding {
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

  private LayoutNewReplyBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutNewReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, not parent. parent only
    // supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_new_reply, parent, false);
    // A true flag needs a non-null parent, or parent.addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. Only a full set of
    // views returns from inside it.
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

      return new LayoutNewReplyBinding((RelativeLayout) rootView, cardViewNewComment,
          editTextComment, imageViewSend, progressBar);
    }
    // id still holds the lookup that came back null, e.g. R.id.editText_comment when the card
    // exists but the text field does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
