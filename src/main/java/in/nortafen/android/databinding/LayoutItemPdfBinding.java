/*
 * Turns a layout_item_pdf view tree into an object with one public field per required child view:
 * a button, two CardViews, an icon ImageView, a LinearLayout holder, three TextViews and a
 * WebView. Both inflate overloads create the tree and pass it to bind, which is also usable
 * directly on an existing view. bind tries nine ids one after another and stops at the first that
 * cannot be found. It throws a NullPointerException that names that id, so a partial binding is
 * never returned.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutItemPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final CardView cardViewPaid;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout linearCardDetailHolder;

  @NonNull
  public final TextView textViewPdfName;

  @NonNull
  public final TextView textViewPdfSize;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final WebView wvDescriptionText;

  /**
   * Private; instances come only from bind, which passes the nine looked-up views in the same
   * order the fields are declared.
   */
  private LayoutItemPdfBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull CardView cardViewItem, @NonNull CardView cardViewPaid,
      @NonNull ImageView imageViewIcon, @NonNull LinearLayout linearCardDetailHolder,
      @NonNull TextView textViewPdfName, @NonNull TextView textViewPdfSize,
      @NonNull TextView tvAlertMsg, @NonNull WebView wvDescriptionText) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.cardViewItem = cardViewItem;
    this.cardViewPaid = cardViewPaid;
    this.imageViewIcon = imageViewIcon;
    this.linearCardDetailHolder = linearCardDetailHolder;
    this.textViewPdfName = textViewPdfName;
    this.textViewPdfSize = textViewPdfSize;
    this.tvAlertMsg = tvAlertMsg;
    this.wvDescriptionText = wvDescriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the root view, not the parent, is returned, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_item_pdf, parent, false);
    // When true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only btnOpen, or whichever
      // comes first in this sequence, appears in the exception.
      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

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

      id = R.id.imageView_icon;
      // The view with id imageView_icon must be an ImageView, or a ClassCastException is thrown at
      // this assignment instead of the missing-view exception.
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.linear_card_detail_holder;
      // linear_card_detail_holder must be a LinearLayout, while the root must be a RelativeLayout
      // (see the cast below).
      LinearLayout linearCardDetailHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearCardDetailHolder == null) {
        break missingId;
      }

      id = R.id.textView_pdfName;
      TextView textViewPdfName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPdfName == null) {
        break missingId;
      }

      id = R.id.textView_pdfSize;
      TextView textViewPdfSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewPdfSize == null) {
        break missingId;
      }

      id = R.id.tv_alertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.wvDescriptionText;
      WebView wvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (wvDescriptionText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout; this fails only after
      // all nine child lookups succeed.
      return new LayoutItemPdfBinding((RelativeLayout) rootView, btnOpen, cardViewItem,
          cardViewPaid, imageViewIcon, linearCardDetailHolder, textViewPdfName, textViewPdfSize,
          tvAlertMsg, wvDescriptionText);
    }
    // Only reached through a break, with id set to the failed lookup; e.g. a missing
    // textView_pdfSize gives a message ending in package:id/textView_pdfSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
