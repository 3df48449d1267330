/*
 * Binds a payment screen layout that exposes just an up-navigation image and a header as typed
 * fields. inflate builds the layout and passes its root to bind, which finds both views in order
 * and either returns the binding or throws naming the id it could not find.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class PaymentStripeScreenActivityBinding implements ViewBinding {
  /**
   * Outermost element; bind casts the given view to RelativeLayout, so the layout must start with
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final LinearLayout relativeHeader;

  private PaymentStripeScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewButtonUp, @NonNull LinearLayout relativeHeader) {
    this.rootView = rootView;
    this.imageViewButtonUp = imageViewButtonUp;
    this.relativeHeader = relativeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStripeScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentStripeScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only, and attaching happens through the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_stripe_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStripeScreenActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If imageView_buttonUp is missing, the block breaks before relative_header is ever looked up,
    // so the message reports imageView_buttonUp even when both are absent.
    missingId: {
      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      return new PaymentStripeScreenActivityBinding((RelativeLayout) rootView, imageViewButtonUp,
          relativeHeader);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
