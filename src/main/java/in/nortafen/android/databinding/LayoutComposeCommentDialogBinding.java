/*
 * Binds the compose-comment dialog layout, whose root is a LinearLayout, to typed references for a
 * submit Button, a comment EditText, a close ImageView, two further ImageViews, a ProgressBar and
 * a RelativeLayout. The inflate overloads create the view tree and delegate to bind, which
 * resolves all seven children by id before the private constructor stores them in public final
 * fields. If any child is missing, bind throws instead of returning a partial object, so every
 * field is non-null once construction succeeds.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutComposeCommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageViewGtColorBg;

  @NonNull
  public final ImageView imageViewGtInitials;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout relativePic;

  private LayoutComposeCommentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmit, @NonNull EditText editTextComment,
      @NonNull ImageView imageClose, @NonNull ImageView imageViewGtColorBg,
      @NonNull ImageView imageViewGtInitials, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout relativePic) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextComment = editTextComment;
    this.imageClose = imageClose;
    this.imageViewGtColorBg = imageViewGtColorBg;
    this.imageViewGtInitials = imageViewGtInitials;
    this.progressbar = progressbar;
    this.relativePic = relativePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComposeCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComposeCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and false keeps the returned view the dialog
    // root that bind expects. The addView below runs only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_compose_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComposeCommentDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order and stop at the first failure. If both editText_comment and
    // progressbar are absent, only editText_comment is reported.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editText_comment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageView_gt_color_bg;
      ImageView imageViewGtColorBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBg == null) {
        break missingId;
      }

      id = R.id.imageView_gt_initials;
      ImageView imageViewGtInitials = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtInitials == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relative_pic;
      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed, so a root of another
      // type yields ClassCastException rather than the missing-view error.
      return new LayoutComposeCommentDialogBinding((LinearLayout) rootView, buttonSubmit,
          editTextComment, imageClose, imageViewGtColorBg, imageViewGtInitials, progressbar,
          relativePic);
    }
    // id still holds the value of the failed lookup. For a missing button_submit, the message ends
    // with id/button_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
