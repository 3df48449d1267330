/*
 * Binds a product-variant row in a bottom-sheet list, with a CardView root that is also exposed as
 * cardCountry. bind casts the root first, then resolves the divider, price holder, details
 * container and five text views by id in that order. It throws a NullPointerException naming the
 * first id it can't find. inflate creates the tree and hands it to bind.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutRecyclerProductVariantBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView as rootView, which bind takes by cast rather than by id lookup.
   */
  @NonNull
  public final CardView cardCountry;

  /**
   * This is a plain View, so the divider's id may belong to a view of any class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llPriceHolder;

  /**
   * This is typed as a ConstraintLayout, so bind's assignment throws ClassCastException if the
   * view with that id is of another type.
   */
  @NonNull
  public final ConstraintLayout llProductDetails;

  @NonNull
  public final TextView tvCancelledPrice;

  @NonNull
  public final TextView tvCourseStartsAtDisplayText;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor receives the root twice, as rootView and as cardCountry.
   */
  private LayoutRecyclerProductVariantBottomSheetBinding(@NonNull CardView rootView,
      @NonNull CardView cardCountry, @NonNull View divider, @NonNull LinearLayout llPriceHolder,
      @NonNull ConstraintLayout llProductDetails, @NonNull TextView tvCancelledPrice,
      @NonNull TextView tvCourseStartsAtDisplayText, @NonNull TextView tvFinalPrice,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCountry = cardCountry;
    this.divider = divider;
    this.llPriceHolder = llPriceHolder;
    this.llProductDetails = llProductDetails;
    this.tvCancelledPrice = tvCancelledPrice;
    this.tvCourseStartsAtDisplayText = tvCourseStartsAtDisplayText;
    this.tvFinalPrice = tvFinalPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerProductVariantBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerProductVariantBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; addView below attaches it when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.layout_recycler_product_variant_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerProductVariantBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing-view check runs.
      CardView cardCountry = (CardView) rootView;
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llPriceHolder;
      LinearLayout llPriceHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPriceHolder == null) {
        break missingId;
      }

      id = R.id.ll_product_details;
      ConstraintLayout llProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (llProductDetails == null) {
        break missingId;
      }

      // For example, if the cancelled-price view is missing but divider, price holder and details
      // resolve, id holds R.id.tv_cancelled_price at the break and the message names it.
      id = R.id.tv_cancelled_price;
      TextView tvCancelledPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledPrice == null) {
        break missingId;
      }

      id = R.id.tv_course_starts_at_display_text;
      TextView tvCourseStartsAtDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStartsAtDisplayText == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRecyclerProductVariantBottomSheetBinding((CardView) rootView, cardCountry,
          divider, llPriceHolder, llProductDetails, tvCancelledPrice, tvCourseStartsAtDisplayText,
          tvFinalPrice, tvSubtitle, tvTitle);
    }
    // id is definitely assigned here, since every break follows an assignment, and getResourceName
    // gives the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
