/*
 * Holds typed references to nine child views of the post_like_user_screen_activity layout and to
 * its RelativeLayout root. Both inflate methods inflate that layout and hand the result to bind.
 * bind looks up each view by id in a fixed order, stops at the first one that is absent and throws
 * with its resource name. Otherwise it builds the binding through the private constructor, whose
 * fields never change afterwards.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class PostLikeUserScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind looks this up as a LinearLayout, so the view under relative_header in this layout must be
   * a LinearLayout or a subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final LinearLayout rlHomeText;

  @NonNull
  public final RelativeLayout rlIconHolder;

  @NonNull
  public final TextView tvError;

  private PostLikeUserScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageViewButtonUp, @NonNull ImageView imgError,
      @NonNull LinearLayout llError, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout relativeHeader, @NonNull LinearLayout rlHomeText,
      @NonNull RelativeLayout rlIconHolder, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imgError = imgError;
    this.llError = llError;
    this.progressBar = progressBar;
    this.relativeHeader = relativeHeader;
    this.rlHomeText = rlHomeText;
    this.rlIconHolder = rlIconHolder;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostLikeUserScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is sized only by its own attributes, and the caller must
    // put it on screen, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostLikeUserScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, parent must be non-null,
    // because it supplies LayoutParams and then receives the root through addView.
    View root = inflater.inflate(R.layout.post_like_user_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostLikeUserScreenActivityBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup breaks out with id still set to that view's id, and the views after
    // it are not searched.
    missingId: {
      id = R.id.bn_error;
      Button bnError = ViewBindings.findChildViewById(rootView, id);
      if (bnError == null) {
        break missingId;
      }

      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.rl_home_text;
      LinearLayout rlHomeText = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeText == null) {
        break missingId;
      }

      id = R.id.rl_icon_holder;
      RelativeLayout rlIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlIconHolder == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires a RelativeLayout root.
      return new PostLikeUserScreenActivityBinding((RelativeLayout) rootView, bnError,
          imageViewButtonUp, imgError, llError, progressBar, relativeHeader, rlHomeText,
          rlIconHolder, tvError);
    }
    // Converts the id recorded at the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
