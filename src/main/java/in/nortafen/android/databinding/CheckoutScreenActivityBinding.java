/*
 * Binds the views of the checkout_screen_activity layout to typed, final fields, so callers reach
 * them without repeated id lookups. A caller either calls inflate, which builds the view tree from
 * the layout and passes its root to bind, or calls bind directly on a tree it already has. bind
 * looks up twenty-nine child views by id in a fixed order. Only when every one is found does it
 * hand them all to the private constructor; the first missing id instead ends in a
 * NullPointerException that names it. The resulting object holds no state beyond these references.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance holds a
 * full set of non-null views.
 */
public final class CheckoutScreenActivityBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast to ConstraintLayout in bind; it is kept private and reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to one child found by id under the root. The fields are final, so a
   * binding keeps pointing at the same view objects for its whole life, even if the tree is
   * changed later.
   */
  @NonNull
  public final RelativeLayout activityPayment;

  @NonNull
  public final AppCompatButton btnProceedToPay;

  @NonNull
  public final AppCompatButton btnRedeem;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView ivCardCoverImage;

  @NonNull
  public final LinearLayout llApplyCouponCodeButtonContainer;

  @NonNull
  public final LinearLayout llCardContentHolder;

  @NonNull
  public final LinearLayout llCouponCodeAppliedSection;

  @NonNull
  public final LinearLayout llMainContentHolder;

  @NonNull
  public final LinearLayout llPrgressHolder;

  @NonNull
  public final LinearLayout llStateNormal;

  @NonNull
  public final RelativeLayout relativeBottom;

  /**
   * The declared field types come from what bind casts each found view to, not from the names:
   * relativeHeader and rlHomeText are LinearLayouts, and scrollViewCheckoutScreen is a
   * RelativeLayout.
   */
  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final LinearLayout rlHomeText;

  @NonNull
  public final RelativeLayout rlIconHolder;

  @NonNull
  public final RelativeLayout scrollViewCheckoutScreen;

  @NonNull
  public final TextView tvCancelledPrice;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCustomAppbarSubtitle;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvProductVariantPriceCourseStartsAtDisplayText;

  @NonNull
  public final TextView tvProductVariantPriceSubtitle;

  @NonNull
  public final TextView tvProductVariantPriceTitle;

  @NonNull
  public final TextView tvRevisedPrice;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewBlock6;

  /**
   * Only stores the references; all lookups and null checks happen in bind before this runs.
   */
  private CheckoutScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityPayment, @NonNull AppCompatButton btnProceedToPay,
      @NonNull AppCompatButton btnRedeem, @NonNull ImageView imageViewButtonUp,
      @NonNull ImageView imgClear, @NonNull ImageView ivCardCoverImage,
      @NonNull LinearLayout llApplyCouponCodeButtonContainer,
      @NonNull LinearLayout llCardContentHolder, @NonNull LinearLayout llCouponCodeAppliedSection,
      @NonNull LinearLayout llMainContentHolder, @NonNull LinearLayout llPrgressHolder,
      @NonNull LinearLayout llStateNormal, @NonNull RelativeLayout relativeBottom,
      @NonNull LinearLayout relativeHeader, @NonNull LinearLayout rlHomeText,
      @NonNull RelativeLayout rlIconHolder, @NonNull RelativeLayout scrollViewCheckoutScreen,
      @NonNull TextView tvCancelledPrice, @NonNull TextView tvCardTitle,
      @NonNull TextView tvCouponCode, @NonNull TextView tvCustomAppbarSubtitle,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvMessage,
      @NonNull TextView tvProductVariantPriceCourseStartsAtDisplayText,
      @NonNull TextView tvProductVariantPriceSubtitle,
      @NonNull TextView tvProductVariantPriceTitle, @NonNull TextView tvRevisedPrice,
      @NonNull TextView tvStatus, @NonNull View viewBlock6) {
    this.rootView = rootView;
    this.activityPayment = activityPayment;
    this.btnProceedToPay = btnProceedToPay;
    this.btnRedeem = btnRedeem;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imgClear = imgClear;
    this.ivCardCoverImage = ivCardCoverImage;
    this.llApplyCouponCodeButtonContainer = llApplyCouponCodeButtonContainer;
    this.llCardContentHolder = llCardContentHolder;
    this.llCouponCodeAppliedSection = llCouponCodeAppliedSection;
    this.llMainContentHolder = llMainContentHolder;
    this.llPrgressHolder = llPrgressHolder;
    this.llStateNormal = llStateNormal;
    this.relativeBottom = relativeBottom;
    this.relativeHeader = relativeHeader;
    this.rlHomeText = rlHomeText;
    this.rlIconHolder = rlIconHolder;
    this.scrollViewCheckoutScreen = scrollViewCheckoutScreen;
    this.tvCancelledPrice = tvCancelledPrice;
    this.tvCardTitle = tvCardTitle;
    this.tvCouponCode = tvCouponCode;
    this.tvCustomAppbarSubtitle = tvCustomAppbarSubtitle;
    this.tvFinalPrice = tvFinalPrice;
    this.tvMessage = tvMessage;
    this.tvProductVariantPriceCourseStartsAtDisplayText = tvProductVariantPriceCourseStartsAtDisplayText;
    this.tvProductVariantPriceSubtitle = tvProductVariantPriceSubtitle;
    this.tvProductVariantPriceTitle = tvProductVariantPriceTitle;
    this.tvRevisedPrice = tvRevisedPrice;
    this.tvStatus = tvStatus;
    this.viewBlock6 = viewBlock6;
  }

  /**
   * Returns the same root view that was given to bind, typed as ConstraintLayout; it is the one
   * entry point ViewBinding requires to the whole tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static CheckoutScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, and a non-null parent still supplies matching layout params for it.
    View root = inflater.inflate(R.layout.checkout_screen_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing, the call fails after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout holding all twenty-nine ids below it. A
   * missing child throws NullPointerException; a root of another type fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static CheckoutScreenActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    // Labeled block: each successful lookup falls through to the next one. A break jumps past the
    // return to the error path, and id still holds the id that failed.
    missingId: {
      // id is assigned before each lookup, so when a break happens it always names the view that
      // was being searched.
      id = R.id.activity_payment;
      // ViewBindings.findChildViewById searches below the root, not the root itself. The generic
      // result is cast to the local's declared type, so a view of another class under this id
      // throws ClassCastException here.
      RelativeLayout activityPayment = ViewBindings.findChildViewById(rootView, id);
      if (activityPayment == null) {
        break missingId;
      }

      // Lookups run in field order, and only the first absent view is reported. For example, if
      // both btn_redeem and img_clear are missing, the message names btn_redeem.
      id = R.id.btn_proceed_to_pay;
      AppCompatButton btnProceedToPay = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedToPay == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      AppCompatButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.iv_card_cover_image;
      ImageView ivCardCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardCoverImage == null) {
        break missingId;
      }

      id = R.id.ll_apply_coupon_code_button_container;
      LinearLayout llApplyCouponCodeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llApplyCouponCodeButtonContainer == null) {
        break missingId;
      }

      id = R.id.ll_card_content_holder;
      LinearLayout llCardContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (llCardContentHolder == null) {
        break missingId;
      }

      id = R.id.ll_coupon_code_applied_section;
      LinearLayout llCouponCodeAppliedSection = ViewBindings.findChildViewById(rootView, id);
      if (llCouponCodeAppliedSection == null) {
        break missingId;
      }

      id = R.id.ll_main_content_holder;
      LinearLayout llMainContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainContentHolder == null) {
        break missingId;
      }

      id = R.id.ll_prgress_holder;
      LinearLayout llPrgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPrgressHolder == null) {
        break missingId;
      }

      id = R.id.ll_state_normal;
      LinearLayout llStateNormal = ViewBindings.findChildViewById(rootView, id);
      if (llStateNormal == null) {
        break missingId;
      }

      id = R.id.relative_bottom;
      RelativeLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.rl_home_text;
      LinearLayout rlHomeText = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeText == null) {
        break missingId;
      }

      id = R.id.rl_icon_holder;
      RelativeLayout rlIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlIconHolder == null) {
        break missingId;
      }

      id = R.id.scrollView_checkoutScreen;
      RelativeLayout scrollViewCheckoutScreen = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCheckoutScreen == null) {
        break missingId;
      }

      id = R.id.tv_cancelled_price;
      TextView tvCancelledPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledPrice == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_custom_appbar_subtitle;
      TextView tvCustomAppbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomAppbarSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_product_variant_price_course_starts_at_display_text;
      TextView tvProductVariantPriceCourseStartsAtDisplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvProductVariantPriceCourseStartsAtDisplayText == null) {
        break missingId;
      }

      id = R.id.tv_product_variant_price_subtitle;
      TextView tvProductVariantPriceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductVariantPriceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_product_variant_price_title;
      TextView tvProductVariantPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductVariantPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_revised_price;
      TextView tvRevisedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRevisedPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-nine views were found.
      id = R.id.view_block_6;
      View viewBlock6 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock6 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a wrong root
      // type that also lacks a child reports the missing child first.
      return new CheckoutScreenActivityBinding((ConstraintLayout) rootView, activityPayment,
          btnProceedToPay, btnRedeem, imageViewButtonUp, imgClear, ivCardCoverImage,
          llApplyCouponCodeButtonContainer, llCardContentHolder, llCouponCodeAppliedSection,
          llMainContentHolder, llPrgressHolder, llStateNormal, relativeBottom, relativeHeader,
          rlHomeText, rlIconHolder, scrollViewCheckoutScreen, tvCancelledPrice, tvCardTitle,
          tvCouponCode, tvCustomAppbarSubtitle, tvFinalPrice, tvMessage,
          tvProductVariantPriceCourseStartsAtDisplayText, tvProductVariantPriceSubtitle,
          tvProductVariantPriceTitle, tvRevisedPrice, tvStatus, viewBlock6);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:type/entry, so the message can be read; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates out of the caller's inflate or bind
    // call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
