/*
 * Binds a payment screen layout that combines a header with an up-navigation image, a container
 * holding a WebView, and an error panel made of an image, a text and a button. inflate builds the
 * view tree and passes its root to bind, which looks up all eight views in a fixed order and
 * either returns the binding or throws naming the first id it could not find. The binding only
 * holds references; showing or hiding the panels and loading the WebView are left to the code that
 * owns it.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class PaymentStripeWebviewScreenActivityBinding implements ViewBinding {
  /**
   * Outermost element of the layout; bind casts the given view to RelativeLayout, so the layout
   * must start with one.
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
  public final LinearLayout llWebView;

  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final TextView tvError;

  /**
   * Held as a plain reference; no settings or content are applied here, so the owning screen
   * configures and loads it after binding.
   */
  @NonNull
  public final WebView webView;

  private PaymentStripeWebviewScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageViewButtonUp, @NonNull ImageView imgError,
      @NonNull LinearLayout llError, @NonNull LinearLayout llWebView,
      @NonNull LinearLayout relativeHeader, @NonNull TextView tvError, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imgError = imgError;
    this.llError = llError;
    this.llWebView = llWebView;
    this.relativeHeader = relativeHeader;
    this.tvError = tvError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentStripeWebviewScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentStripeWebviewScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_stripe_webview_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentStripeWebviewScreenActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared; for example, if only webView is absent,
    // the seven lookups before it succeed and the last one breaks, so the message names webView.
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

      id = R.id.ll_webView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new PaymentStripeWebviewScreenActivityBinding((RelativeLayout) rootView, bnError,
          imageViewButtonUp, imgError, llError, llWebView, relativeHeader, tvError, webView);
    }
    // Converts the id from the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
