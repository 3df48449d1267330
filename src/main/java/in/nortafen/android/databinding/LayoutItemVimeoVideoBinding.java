/*
 * Binds a second video item layout, rooted at a RelativeLayout, to typed references for eight
 * child views, two of which are separate WebViews. Both inflate paths end in bind, which resolves
 * each child by ID and stops at the first one it cannot find. Only when all are found does it
 * build the binding through the private constructor.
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

public final class LayoutItemVimeoVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final CardView cardViewPaid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final RelativeLayout relativeVideoThumbOverlay;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView wvDescriptionText;

  private LayoutItemVimeoVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewItem, @NonNull CardView cardViewPaid,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeDetails,
      @NonNull RelativeLayout relativeVideoThumbOverlay, @NonNull TextView tvAlertMsg,
      @NonNull WebView webView, @NonNull WebView wvDescriptionText) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.cardViewPaid = cardViewPaid;
    this.progressBar = progressBar;
    this.relativeDetails = relativeDetails;
    this.relativeVideoThumbOverlay = relativeVideoThumbOverlay;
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
  public static LayoutItemVimeoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVimeoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only lends layout params, and the addView below
    // does the attaching. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_item_vimeo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVimeoVideoBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any failed step leaves the block with id set to the ID that was just tried, and
    // that is the ID the exception below reports.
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

      id = R.id.relative_video_thumb_overlay;
      RelativeLayout relativeVideoThumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeVideoThumbOverlay == null) {
        break missingId;
      }

      id = R.id.tv_alertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      // webView and wvDescriptionText are two different WebViews under different IDs. Both are
      // required, so a layout that has only one of them fails here or at the next step.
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

      // The cast requires a RelativeLayout root; otherwise it throws ClassCastException.
      return new LayoutItemVimeoVideoBinding((RelativeLayout) rootView, cardViewItem, cardViewPaid,
          progressBar, relativeDetails, relativeVideoThumbOverlay, tvAlertMsg, webView,
          wvDescriptionText);
    }
    // The resource name is resolved only on failure. If wvDescriptionText alone is missing, all
    // seven earlier lookups pass and the message names that last ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
