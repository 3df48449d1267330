/*
 * Holds typed references into a layout_item_quiz_v2 view tree. It has the same seven child ids and
 * view types as LayoutItemLiveVideoBinding, but it inflates and binds a different layout resource.
 * inflate builds the tree and calls bind. bind resolves the seven ids in order and either
 * constructs the object or throws a NullPointerException naming the first id not found.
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

public final class LayoutItemQuizV2Binding implements ViewBinding {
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
  public final TextView tvAlertMsg;

  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView wvDescriptionText;

  /**
   * Called only by bind, so no field is ever null.
   */
  private LayoutItemQuizV2Binding(@NonNull RelativeLayout rootView,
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
  public static LayoutItemQuizV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemQuizV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's root; a non-null parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.layout_item_quiz_v2, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemQuizV2Binding bind(@NonNull View rootView) {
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

      // webView is checked before wvDescriptionText, so if both are missing only webView is
      // reported.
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

      // Throws ClassCastException unless the view passed to bind is a RelativeLayout.
      return new LayoutItemQuizV2Binding((RelativeLayout) rootView, cardViewItem, cardViewPaid,
          progressBar, relativeDetails, tvAlertMsg, webView, wvDescriptionText);
    }
    // id is the failed lookup, e.g. R.id.relative_details if the three earlier views exist, so the
    // message ends with package:id/relative_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
