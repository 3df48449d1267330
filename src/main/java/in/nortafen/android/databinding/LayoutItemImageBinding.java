/*
 * Wraps an inflated layout_item_image tree in an object that holds typed references to its
 * RelativeLayout root and ten descendant views, among them two CardViews, a ProgressBar and a
 * WebView. Both inflate methods end in bind, which checks the ids one by one in a fixed order and
 * creates the binding only when all ten are found. A layout missing any of them yields a
 * NullPointerException naming the first absent id, not a partly filled binding.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * All references are final and set once, so the binding always points at the tree it was created
 * from.
 */
public final class LayoutItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final CardView cardViewPaid;

  @NonNull
  public final ImageView imageViewImageThumb;

  @NonNull
  public final ImageView imgRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final RelativeLayout relativeThumbOverlay;

  @NonNull
  public final LinearLayout retryLinearLayout;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final WebView wvDescriptionText;

  private LayoutItemImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewItem, @NonNull CardView cardViewPaid,
      @NonNull ImageView imageViewImageThumb, @NonNull ImageView imgRetry,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeDetails,
      @NonNull RelativeLayout relativeThumbOverlay, @NonNull LinearLayout retryLinearLayout,
      @NonNull TextView tvAlertMsg, @NonNull WebView wvDescriptionText) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.cardViewPaid = cardViewPaid;
    this.imageViewImageThumb = imageViewImageThumb;
    this.imgRetry = imgRetry;
    this.progressBar = progressBar;
    this.relativeDetails = relativeDetails;
    this.relativeThumbOverlay = relativeThumbOverlay;
    this.retryLinearLayout = retryLinearLayout;
    this.tvAlertMsg = tvAlertMsg;
    this.wvDescriptionText = wvDescriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; attaching there would make inflate
    // return the parent. Attachment is therefore done by addView, and bind still gets the root.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemImageBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // A failed check breaks out of this block with id still set to the id that was tried.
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

      id = R.id.imageView_image_thumb;
      ImageView imageViewImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewImageThumb == null) {
        break missingId;
      }

      id = R.id.img_retry;
      ImageView imgRetry = ViewBindings.findChildViewById(rootView, id);
      if (imgRetry == null) {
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

      id = R.id.relative_thumb_overlay;
      RelativeLayout relativeThumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativeThumbOverlay == null) {
        break missingId;
      }

      id = R.id.retryLinearLayout;
      LinearLayout retryLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_alertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.wvDescriptionText;
      // The generic lookup casts on assignment, so a view with this id that is not a WebView
      // throws ClassCastException instead of reaching the missing-id path.
      WebView wvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (wvDescriptionText == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a wrong root type is reported as
      // ClassCastException rather than as a missing id.
      return new LayoutItemImageBinding((RelativeLayout) rootView, cardViewItem, cardViewPaid,
          imageViewImageThumb, imgRetry, progressBar, relativeDetails, relativeThumbOverlay,
          retryLinearLayout, tvAlertMsg, wvDescriptionText);
    }
    // For example, if img_retry is absent, id holds that resource when the block is left, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
