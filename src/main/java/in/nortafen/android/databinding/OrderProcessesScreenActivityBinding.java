/*
 * Holds typed references to the views of the order_processes_screen_activity layout, so callers
 * reach each view as a field instead of looking it up by id. Either inflate overload inflates that
 * layout and hands the root to bind, and bind can also be called directly with a tree inflated
 * elsewhere. bind looks up every required child in a fixed order, stops at the first one that is
 * absent and throws with its resource name, and otherwise passes all found views plus the root to
 * the private constructor. Every field is final and set once, so a binding always describes a
 * single view tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Instances come only from bind, because the constructor is private; since the fields are final, a
 * freshly inflated copy of the layout needs a new binding rather than reuse of an old one.
 */
public final class OrderProcessesScreenActivityBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, kept under its concrete type so getRoot can return a
   * ConstraintLayout with no cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout activityPayment;

  @NonNull
  public final CardView cardViewFailed;

  @NonNull
  public final CardView cardViewSuccess;

  @NonNull
  public final ImageView imagePlayButton;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgOrderStatus;

  @NonNull
  public final AppCompatImageView imgUser;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final LinearLayout llCardContentHolder;

  @NonNull
  public final LinearLayout llCardContentHolder1;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llFailedResponseHolder;

  @NonNull
  public final LinearLayout llOrderNumber;

  @NonNull
  public final LinearLayout llPrgressHolder;

  @NonNull
  public final LinearLayout llReceiptBg;

  @NonNull
  public final LinearLayout llStateNormalCardFailed;

  @NonNull
  public final LinearLayout llStateNormalCardStatus;

  /**
   * Typed as LinearLayout, as is rlHomeText below, whatever the names suggest; the declared type
   * must match the widget class in the layout, because bind casts each lookup to it.
   */
  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativePlay;

  @NonNull
  public final LinearLayout rlHomeText;

  @NonNull
  public final RelativeLayout rlIconHolder;

  @NonNull
  public final RelativeLayout rlImgHolder;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderSecondaryStatus;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPriceCardFailed;

  @NonNull
  public final TextView tvPriceCardStatus;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvStartButton;

  @NonNull
  public final TextView tvStaticOrderNumber;

  @NonNull
  public final TextView tvStaticTxnDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitleCardFailed;

  @NonNull
  public final TextView tvTitleCardSuccess;

  @NonNull
  public final TextView tvTxnDate;

  /**
   * Declared as plain View, so any widget class under this id satisfies the lookup, and callers
   * get only the View API without a cast.
   */
  @NonNull
  public final View viewBlock6;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the arguments unchanged, in the same order as the fields; bind is the only caller, and
   * each value it passes has already been checked for null.
   */
  private OrderProcessesScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityPayment, @NonNull CardView cardViewFailed,
      @NonNull CardView cardViewSuccess, @NonNull ImageView imagePlayButton,
      @NonNull ImageView imageViewButtonUp, @NonNull ImageView img, @NonNull ImageView imgClose,
      @NonNull ImageView imgOrderStatus, @NonNull AppCompatImageView imgUser,
      @NonNull LinearLayout linearContainer, @NonNull LinearLayout linearDetails,
      @NonNull LinearLayout llCardContentHolder, @NonNull LinearLayout llCardContentHolder1,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llFailedResponseHolder,
      @NonNull LinearLayout llOrderNumber, @NonNull LinearLayout llPrgressHolder,
      @NonNull LinearLayout llReceiptBg, @NonNull LinearLayout llStateNormalCardFailed,
      @NonNull LinearLayout llStateNormalCardStatus, @NonNull LinearLayout relativeHeader,
      @NonNull RelativeLayout relativePlay, @NonNull LinearLayout rlHomeText,
      @NonNull RelativeLayout rlIconHolder, @NonNull RelativeLayout rlImgHolder,
      @NonNull TextView tvDescription, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderSecondaryStatus, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPriceCardFailed, @NonNull TextView tvPriceCardStatus,
      @NonNull TextView tvRetry, @NonNull TextView tvStartButton,
      @NonNull TextView tvStaticOrderNumber, @NonNull TextView tvStaticTxnDate,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitleCardFailed,
      @NonNull TextView tvTitleCardSuccess, @NonNull TextView tvTxnDate, @NonNull View viewBlock6,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.activityPayment = activityPayment;
    this.cardViewFailed = cardViewFailed;
    this.cardViewSuccess = cardViewSuccess;
    this.imagePlayButton = imagePlayButton;
    this.imageViewButtonUp = imageViewButtonUp;
    this.img = img;
    this.imgClose = imgClose;
    this.imgOrderStatus = imgOrderStatus;
    this.imgUser = imgUser;
    this.linearContainer = linearContainer;
    this.linearDetails = linearDetails;
    this.llCardContentHolder = llCardContentHolder;
    this.llCardContentHolder1 = llCardContentHolder1;
    this.llDate = llDate;
    this.llFailedResponseHolder = llFailedResponseHolder;
    this.llOrderNumber = llOrderNumber;
    this.llPrgressHolder = llPrgressHolder;
    this.llReceiptBg = llReceiptBg;
    this.llStateNormalCardFailed = llStateNormalCardFailed;
    this.llStateNormalCardStatus = llStateNormalCardStatus;
    this.relativeHeader = relativeHeader;
    this.relativePlay = relativePlay;
    this.rlHomeText = rlHomeText;
    this.rlIconHolder = rlIconHolder;
    this.rlImgHolder = rlImgHolder;
    this.tvDescription = tvDescription;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFinalPrice = tvFinalPrice;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderSecondaryStatus = tvOrderSecondaryStatus;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPriceCardFailed = tvPriceCardFailed;
    this.tvPriceCardStatus = tvPriceCardStatus;
    this.tvRetry = tvRetry;
    this.tvStartButton = tvStartButton;
    this.tvStaticOrderNumber = tvStaticOrderNumber;
    this.tvStaticTxnDate = tvStaticTxnDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitleCardFailed = tvTitleCardFailed;
    this.tvTitleCardSuccess = tvTitleCardSuccess;
    this.tvTxnDate = tvTxnDate;
    this.viewBlock6 = viewBlock6;
    this.viewDivider = viewDivider;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type, so code holding this class gets
   * the ConstraintLayout directly while it still works anywhere a View is expected.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout parameters are not resolved against any container and
   * nothing is attached; the caller has to place getRoot() itself.
   */
  @NonNull
  public static OrderProcessesScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters are created for that
   * container; attachToRoot is always false there, and attaching, when asked for, is done
   * separately with addView.
   */
  @NonNull
  public static OrderProcessesScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_processes_screen_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly and
    // throws NullPointerException otherwise; bind runs only after this, so a failed lookup leaves
    // the root already added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids; the root itself is cast to
   * ConstraintLayout at the end, so a root of another class fails with ClassCastException, and
   * only after every child lookup has succeeded.
   */
  @NonNull
  public static OrderProcessesScreenActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    // Lookups after the first missing one are never tried, so a layout lacking several views
    // reports only the earliest in this order. For example, with img and tvRetry both absent,
    // activity_payment through imageView_buttonUp are found, the img lookup returns null, the
    // break leaves id equal to R.id.img, and the exception names img alone.
    missingId: {
      id = R.id.activity_payment;
      // findChildViewById is generic, so its result is cast to the variable's type on assignment;
      // a view with this id but an unrelated class throws ClassCastException here instead of
      // reaching the null check.
      RelativeLayout activityPayment = ViewBindings.findChildViewById(rootView, id);
      if (activityPayment == null) {
        break missingId;
      }

      id = R.id.cardViewFailed;
      CardView cardViewFailed = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFailed == null) {
        break missingId;
      }

      id = R.id.cardViewSuccess;
      CardView cardViewSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSuccess == null) {
        break missingId;
      }

      id = R.id.imagePlayButton;
      ImageView imagePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayButton == null) {
        break missingId;
      }

      // Resource ids keep the layout's own spelling, with mixed underscores and case, and each
      // field name is its camel-case form; renaming an id in the layout means changing the R.id
      // reference here as well.
      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgOrderStatus;
      ImageView imgOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderStatus == null) {
        break missingId;
      }

      // Typed as AppCompatImageView, narrower than the other image lookups, so the widget under
      // img_user must be that class or a subclass of it.
      id = R.id.img_user;
      AppCompatImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // Each lookup searches beneath rootView at any depth, so views nested inside containers such
      // as this one are found without going through their parent; if an id occurs more than once,
      // only one match is bound.
      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.ll_card_content_holder;
      LinearLayout llCardContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (llCardContentHolder == null) {
        break missingId;
      }

      // A separate id from ll_card_content_holder, and both are required; missing either one makes
      // bind throw, whichever is present.
      id = R.id.ll_card_content_holder1;
      LinearLayout llCardContentHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (llCardContentHolder1 == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_FailedResponse_Holder;
      LinearLayout llFailedResponseHolder = ViewBindings.findChildViewById(rootView, id);
      if (llFailedResponseHolder == null) {
        break missingId;
      }

      id = R.id.ll_orderNumber;
      LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.ll_prgress_holder;
      LinearLayout llPrgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPrgressHolder == null) {
        break missingId;
      }

      id = R.id.ll_receipt_bg;
      LinearLayout llReceiptBg = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptBg == null) {
        break missingId;
      }

      id = R.id.ll_state_normal_CardFailed;
      LinearLayout llStateNormalCardFailed = ViewBindings.findChildViewById(rootView, id);
      if (llStateNormalCardFailed == null) {
        break missingId;
      }

      id = R.id.ll_state_normal_CardStatus;
      LinearLayout llStateNormalCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStateNormalCardStatus == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relativePlay;
      RelativeLayout relativePlay = ViewBindings.findChildViewById(rootView, id);
      if (relativePlay == null) {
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

      id = R.id.rl_img_holder;
      RelativeLayout rlImgHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlImgHolder == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_orderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderSecondaryStatus;
      TextView tvOrderSecondaryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSecondaryStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // tv_Price_CardFailed and tvPrice_CardStatus place their underscores differently; an R.id
      // reference with the wrong spelling fails to compile rather than failing at run time.
      id = R.id.tv_Price_CardFailed;
      TextView tvPriceCardFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCardFailed == null) {
        break missingId;
      }

      id = R.id.tvPrice_CardStatus;
      TextView tvPriceCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCardStatus == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_start_button;
      TextView tvStartButton = ViewBindings.findChildViewById(rootView, id);
      if (tvStartButton == null) {
        break missingId;
      }

      id = R.id.tv_static_orderNumber;
      TextView tvStaticOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_static_txnDate;
      TextView tvStaticTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticTxnDate == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_Title_CardFailed;
      TextView tvTitleCardFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCardFailed == null) {
        break missingId;
      }

      id = R.id.tvTitle_CardSuccess;
      TextView tvTitleCardSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCardSuccess == null) {
        break missingId;
      }

      id = R.id.tv_txnDate;
      TextView tvTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnDate == null) {
        break missingId;
      }

      id = R.id.view_block_6;
      View viewBlock6 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock6 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found, so no
      // constructor argument is null.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order; many neighbouring arguments
      // share a type, such as the run of LinearLayouts or TextViews, so swapping two of them would
      // still compile and bind the wrong views.
      return new OrderProcessesScreenActivityBinding((ConstraintLayout) rootView, activityPayment,
          cardViewFailed, cardViewSuccess, imagePlayButton, imageViewButtonUp, img, imgClose,
          imgOrderStatus, imgUser, linearContainer, linearDetails, llCardContentHolder,
          llCardContentHolder1, llDate, llFailedResponseHolder, llOrderNumber, llPrgressHolder,
          llReceiptBg, llStateNormalCardFailed, llStateNormalCardStatus, relativeHeader,
          relativePlay, rlHomeText, rlIconHolder, rlImgHolder, tvDescription, tvErrorMessage,
          tvFinalPrice, tvOrderNumber, tvOrderSecondaryStatus, tvOrderStatus, tvPriceCardFailed,
          tvPriceCardStatus, tvRetry, tvStartButton, tvStaticOrderNumber, tvStaticTxnDate, tvSubTitle,
          tvTitleCardFailed, tvTitleCardSuccess, tvTxnDate, viewBlock6, viewDivider);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName turns
    // it into the full resource name, with package, type and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a null return, so a caller
    // gets either a fully populated binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
