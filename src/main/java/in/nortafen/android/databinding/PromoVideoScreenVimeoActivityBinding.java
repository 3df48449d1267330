/*
 * Binds the promo_video_screen_vimeo_activity layout to its ConstraintLayout root, a
 * RelativeLayout under relative_details and a WebView under webView. inflate inflates the layout
 * and hands the root to bind. bind looks up both children, throws with the name of the first
 * missing id, and otherwise builds the binding.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class PromoVideoScreenVimeoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeDetails;

  /**
   * Set once in bind. Nothing here changes its settings or loads content, so callers must
   * configure it themselves.
   */
  @NonNull
  public final WebView webView;

  private PromoVideoScreenVimeoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout relativeDetails, @NonNull WebView webView) {
    this.rootView = rootView;
    this.relativeDetails = relativeDetails;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoVideoScreenVimeoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoVideoScreenVimeoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promo_video_screen_vimeo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoVideoScreenVimeoActivityBinding bind(@NonNull View rootView) {
    int id;
    // If relative_details is missing, the WebView is never searched, and the error names
    // relative_details.
    missingId: {
      id = R.id.relative_details;
      RelativeLayout relativeDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PromoVideoScreenVimeoActivityBinding((ConstraintLayout) rootView,
          relativeDetails, webView);
    }
    // id holds whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
