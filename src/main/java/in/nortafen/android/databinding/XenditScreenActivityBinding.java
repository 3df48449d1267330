/*
 * Binds the eight child views of one layout to typed fields under a RelativeLayout root; the views
 * include a WebView, buttons, images and text. inflate creates the layout and delegates to bind.
 * bind looks each view up by id in declaration order and builds the binding only when all are
 * found; the first missing id is reported in a NullPointerException.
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

public final class XenditScreenActivityBinding implements ViewBinding {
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
   * Private: only bind creates instances, after all eight views were found.
   */
  private XenditScreenActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button bnError,
      @NonNull ImageView imageViewButtonUp, @NonNull ImageView imgError,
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
  public static XenditScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XenditScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is this layout, then adds it by hand; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xendit_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XenditScreenActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; on break it names the first view, in field order, that was not
    // found.
    int id;
    missingId: {
      id = R.id.bn_error;
      // findChildViewById searches below the root, and its generic result is cast to each field's
      // type, so a view of another type throws ClassCastException.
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

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new XenditScreenActivityBinding((RelativeLayout) rootView, bnError, imageViewButtonUp,
          imgError, llError, llWebView, relativeHeader, tvError, webView);
    }
    // Converts the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
