/*
 * Holds typed references to the views of the jalvetor_razorpay_screen_activity layout, so callers
 * avoid repeated findViewById calls. Both inflate overloads inflate the layout and pass the root
 * to bind, which finds eight child views by ID and builds the instance. bind can also be called
 * directly on a view that is already inflated. The fields never change after construction, and
 * getRoot returns the same view that bind received.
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

/**
 * Binds jalvetor_razorpay_screen_activity; relativeHeader is a LinearLayout despite its name, and
 * the root must be a RelativeLayout.
 */
public final class JalvetorRazorpayScreenActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that type; getRoot returns this
   * same object.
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

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private JalvetorRazorpayScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageViewButtonUp,
      @NonNull ImageView imgError, @NonNull LinearLayout llError, @NonNull LinearLayout llWebView,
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
  public static JalvetorRazorpayScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and there is no parent to turn its
    // layout attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalvetorRazorpayScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent; a given
    // parent still supplies layout params. Attaching happens below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jalvetor_razorpay_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalvetorRazorpayScreenActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block sends every failed lookup to one shared error path; when a jump happens,
    // id still holds the ID of the view being looked up.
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

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is of another type.
      return new JalvetorRazorpayScreenActivityBinding((RelativeLayout) rootView, bnError,
          imageViewButtonUp, imgError, llError, llWebView, relativeHeader, tvError, webView);
    }
    // Turns the numeric ID into its resource name, so a missing ll_webView is reported by name
    // rather than as a bare integer; the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
