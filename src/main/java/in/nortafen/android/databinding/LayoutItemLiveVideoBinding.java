/*
 * Binds a layout_item_live_video view tree to typed references: a RelativeLayout root, two
 * CardViews, a ProgressBar, a RelativeLayout, a TextView and two WebViews. inflate creates the
 * tree and hands it to bind. bind checks the seven ids in sequence and constructs the object only
 * when none is missing. Otherwise it reports the first missing id in a NullPointerException.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutItemLiveVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final CardView cardViewPaid;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Here relative_details must be a RelativeLayout. The image gallery binding types the same id as
   * LinearLayout, so each layout file has to match its own binding.
   */
  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView wvDescriptionText;

  /**
   * Only bind calls this, once all seven lookups have succeeded.
   */
  private LayoutItemLiveVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewItem, @NonNull CardView cardViewPaid,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeDetails,
      @NonNull TextView tvAlertMsg, @NonNull WebView webView, @NonNull WebView wvDescriptionText) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.cardViewPaid = cardViewPaid;
    this.progressBar = progressBar;
    this.relativeDetails = relativeDetails;
    this.tvAlertMsg = tvAlertMsg;
    this.webView = webView;
    this.wvDescriptionText = wvDescriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the parent, if given, only
    // supplies layout parameters until the manual addView below.
    View root = inflater.inflate(R.layout.layout_item_live_video, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLiveVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardView_item;
      CardView cardViewItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItem == null) {
        break missingId;
      }

      id = R.id.cardView_paid;
      CardView cardViewPaid = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPaid == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_details;
      RelativeLayout relativeDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.tv_alertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      // Two WebViews are looked up separately; webView must be present in addition to
      // wvDescriptionText or binding fails.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.wvDescriptionText;
      WebView wvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (wvDescriptionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new LayoutItemLiveVideoBinding((RelativeLayout) rootView, cardViewItem, cardViewPaid,
          progressBar, relativeDetails, tvAlertMsg, webView, wvDescriptionText);
    }
    // The name is resolved only on failure, from the id of the lookup that broke out of the block,
    // e.g. R.id.progressBar when cardView_item and cardView_paid exist but progressBar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
