/*
 * Binds a rich-text item layout, rooted at a LinearLayout, to typed references for five of its
 * child views. inflate builds the view tree from the layout resource and hands it to bind, and
 * bind can also be called on a tree inflated elsewhere. Every child is resolved before the private
 * constructor runs, so a returned binding holds no null view.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutItemRichtextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewPaid;

  @NonNull
  public final CardView cardViewRichTextDetail;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final WebView webView;

  private LayoutItemRichtextBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewPaid, @NonNull CardView cardViewRichTextDetail,
      @NonNull LinearLayout linearDetails, @NonNull TextView tvAlertMsg,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardViewPaid = cardViewPaid;
    this.cardViewRichTextDetail = cardViewRichTextDetail;
    this.linearDetails = linearDetails;
    this.tvAlertMsg = tvAlertMsg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRichtextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRichtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root gets layout params
    // from it, and attaching is done by hand below. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_richtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRichtextBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cardView_paid;
      CardView cardViewPaid = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPaid == null) {
        break missingId;
      }

      id = R.id.cardView_richText_detail;
      CardView cardViewRichTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRichTextDetail == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.tv_alertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new LayoutItemRichtextBinding((LinearLayout) rootView, cardViewPaid,
          cardViewRichTextDetail, linearDetails, tvAlertMsg, webView);
    }
    // id still holds the ID that failed, since each step sets it before searching. If only webView
    // is absent, the message names that ID in Resources' package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
