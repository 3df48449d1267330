/*
 * Gives typed, final references to the root RelativeLayout of the my_orders_screen_activity layout
 * and to nine views inside it. Both inflate overloads inflate that layout and pass the result to
 * bind, which can also be called directly on a view that is already inflated. bind looks up every
 * child in a fixed order and calls the private constructor only when all nine are found; otherwise
 * it throws, so any instance that exists holds all nine views.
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

public final class MyOrdersScreenActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the view it receives to RelativeLayout
   * before storing it here.
   */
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
  public final LinearLayout llNoRequestAck;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final RelativeLayout rlCrsHolder;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup
   * returned non-null.
   */
  private MyOrdersScreenActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button bnError,
      @NonNull ImageView imageViewButtonUp, @NonNull ImageView imgError,
      @NonNull LinearLayout llError, @NonNull LinearLayout llNoRequestAck,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout relativeHeader,
      @NonNull RelativeLayout rlCrsHolder, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imgError = imgError;
    this.llError = llError;
    this.llNoRequestAck = llNoRequestAck;
    this.progressBar = progressBar;
    this.relativeHeader = relativeHeader;
    this.rlCrsHolder = rlCrsHolder;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrdersScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params for the root; attaching is
    // forced off and done below by addView instead. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.my_orders_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrdersScreenActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    missingId: {
      id = R.id.bn_error;
      // The found view is cast to the local's type; a view of another class under this id throws
      // ClassCastException here instead of the missing-view exception.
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

      id = R.id.ll_no_request_ack;
      LinearLayout llNoRequestAck = ViewBindings.findChildViewById(rootView, id);
      if (llNoRequestAck == null) {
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

      id = R.id.rl_crs_holder;
      RelativeLayout rlCrsHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlCrsHolder == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new MyOrdersScreenActivityBinding((RelativeLayout) rootView, bnError, imageViewButtonUp,
          imgError, llError, llNoRequestAck, progressBar, relativeHeader, rlCrsHolder, tvError);
    }
    // Example: bn_error, imageView_buttonUp and img_error are found but ll_error is not, so id
    // still holds that id and the message ends with its full resource name, such as
    // ...:id/ll_error; the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
