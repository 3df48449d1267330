/*
 * Wraps an inflated layout_item_imagegallery view tree and keeps direct references to seven of its
 * descendant views, plus the RelativeLayout root. Callers either use one of the inflate overloads,
 * which both end in bind, or call bind on a view they already have. bind looks up each required id
 * in a fixed order and builds the object only once all seven are found. The first id that is
 * absent stops the lookup with a NullPointerException naming that id.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutItemImagegalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final CardView cardViewPaid;

  @NonNull
  public final LinearLayout linearThumbRow1;

  @NonNull
  public final LinearLayout linearThumbRow2;

  /**
   * Typed as LinearLayout, so the layout's relative_details view must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeDetails;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final WebView wvDescriptionText;

  /**
   * Reached only from bind, after every argument has been checked to be non-null, so each public
   * field is non-null for the life of the object.
   */
  private LayoutItemImagegalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewItem, @NonNull CardView cardViewPaid,
      @NonNull LinearLayout linearThumbRow1, @NonNull LinearLayout linearThumbRow2,
      @NonNull LinearLayout relativeDetails, @NonNull TextView tvAlertMsg,
      @NonNull WebView wvDescriptionText) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.cardViewPaid = cardViewPaid;
    this.linearThumbRow1 = linearThumbRow1;
    this.linearThumbRow2 = linearThumbRow2;
    this.relativeDetails = relativeDetails;
    this.tvAlertMsg = tvAlertMsg;
    this.wvDescriptionText = wvDescriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemImagegalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemImagegalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so inflate returns the layout's own root rather than
    // the parent, and a non-null parent still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.layout_item_imagegallery, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemImagegalleryBinding bind(@NonNull View rootView) {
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

      id = R.id.linearThumbRow1;
      LinearLayout linearThumbRow1 = ViewBindings.findChildViewById(rootView, id);
      if (linearThumbRow1 == null) {
        break missingId;
      }

      id = R.id.linearThumbRow2;
      LinearLayout linearThumbRow2 = ViewBindings.findChildViewById(rootView, id);
      if (linearThumbRow2 == null) {
        break missingId;
      }

      id = R.id.relative_details;
      LinearLayout relativeDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeDetails == null) {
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

      // The root passed to bind must itself be a RelativeLayout, or this cast throws even when
      // every child was found.
      return new LayoutItemImagegalleryBinding((RelativeLayout) rootView, cardViewItem,
          cardViewPaid, linearThumbRow1, linearThumbRow2, relativeDetails, tvAlertMsg,
          wvDescriptionText);
    }
    // id still holds the lookup that failed: if cardView_item is found but cardView_paid is not,
    // id is left at R.id.cardView_paid and the message ends with a resource name of the form
    // package:id/cardView_paid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
