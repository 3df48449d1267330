/*
 * Binds a video item layout, rooted at a RelativeLayout, to typed references for eight child
 * views. inflate creates the tree and passes it to bind, which checks each child by ID and either
 * returns a fully populated binding or throws. All fields are final and set once, so a binding
 * keeps pointing at the same views for its whole life.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutItemVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final CardView cardViewPaid;

  @NonNull
  public final ImageView imageViewImageThumb;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final RelativeLayout relativeVideoThumbOverlay;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final WebView wvDescriptionText;

  private LayoutItemVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewItem, @NonNull CardView cardViewPaid,
      @NonNull ImageView imageViewImageThumb, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeDetails, @NonNull RelativeLayout relativeVideoThumbOverlay,
      @NonNull TextView tvAlertMsg, @NonNull WebView wvDescriptionText) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.cardViewPaid = cardViewPaid;
    this.imageViewImageThumb = imageViewImageThumb;
    this.progressBar = progressBar;
    this.relativeDetails = relativeDetails;
    this.relativeVideoThumbOverlay = relativeVideoThumbOverlay;
    this.tvAlertMsg = tvAlertMsg;
    this.wvDescriptionText = wvDescriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so attaching stays under this method's control, while the
    // parent still supplies layout params. attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVideoBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup one shared exit to the throw below, and full
    // success returns from inside it. The lookup order only decides which missing ID is reported
    // when several are absent.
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

      id = R.id.wvDescriptionText;
      WebView wvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (wvDescriptionText == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new LayoutItemVideoBinding((RelativeLayout) rootView, cardViewItem, cardViewPaid,
          imageViewImageThumb, progressBar, relativeDetails, relativeVideoThumbOverlay, tvAlertMsg,
          wvDescriptionText);
    }
    // Example: if relative_video_thumb_overlay is absent, the five earlier lookups succeed, id is
    // left at that ID, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
