/*
 * Binds the vh_my_orders layout: a CardView root and fourteen child views of several types, from
 * an AppCompatImageView to LinearLayouts, a RelativeLayout, TextViews and a plain View. Creation
 * flows from inflate into bind, which searches each id in the order the fields are declared. bind
 * then passes all fourteen views, plus the cast root, to the private constructor. If any id is
 * absent, the block is left early and a NullPointerException names that resource, so a binding
 * never holds a null view.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class VhMyOrdersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The view with this id must be an AppCompatImageView. A view of another class would make the
   * assignment in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatImageView imgUser;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llReceiptBg;

  @NonNull
  public final LinearLayout llStateNormal;

  @NonNull
  public final RelativeLayout rlImgHolder;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPriceCardFailed;

  @NonNull
  public final TextView tvStaticTxnDate;

  @NonNull
  public final TextView tvStaticTxnID;

  @NonNull
  public final TextView tvTitleCardFailed;

  @NonNull
  public final TextView tvTxnDate;

  @NonNull
  public final TextView tvTxnID;

  /**
   * Typed as plain View, so any widget under view_divider satisfies bind; only its absence can
   * fail.
   */
  @NonNull
  public final View viewDivider;

  private VhMyOrdersBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgUser,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llOrder, @NonNull LinearLayout llReceiptBg,
      @NonNull LinearLayout llStateNormal, @NonNull RelativeLayout rlImgHolder,
      @NonNull TextView tvMsg, @NonNull TextView tvPriceCardFailed,
      @NonNull TextView tvStaticTxnDate, @NonNull TextView tvStaticTxnID,
      @NonNull TextView tvTitleCardFailed, @NonNull TextView tvTxnDate, @NonNull TextView tvTxnID,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.llDate = llDate;
    this.llOrder = llOrder;
    this.llReceiptBg = llReceiptBg;
    this.llStateNormal = llStateNormal;
    this.rlImgHolder = rlImgHolder;
    this.tvMsg = tvMsg;
    this.tvPriceCardFailed = tvPriceCardFailed;
    this.tvStaticTxnDate = tvStaticTxnDate;
    this.tvStaticTxnID = tvStaticTxnID;
    this.tvTitleCardFailed = tvTitleCardFailed;
    this.tvTxnDate = tvTxnDate;
    this.tvTxnID = tvTxnID;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. With attachToParent true it must be
   * non-null, since the root is added afterwards by addView.
   */
  @NonNull
  public static VhMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMyOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Traced case: suppose every id up to tv_static_txnDate resolves but tv_static_txnID does not.
    // Then id equals R.id.tv_static_txnID at the break, the return is skipped and the message
    // below names that id. tv_Title_CardFailed and later ids are never searched.
    missingId: {
      id = R.id.img_user;
      AppCompatImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_receipt_bg;
      LinearLayout llReceiptBg = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptBg == null) {
        break missingId;
      }

      id = R.id.ll_state_normal;
      LinearLayout llStateNormal = ViewBindings.findChildViewById(rootView, id);
      if (llStateNormal == null) {
        break missingId;
      }

      id = R.id.rl_img_holder;
      RelativeLayout rlImgHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlImgHolder == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Ids here mix cases, such as tv_Price_CardFailed and tv_txnDate. R.id fields are
      // case-sensitive, so each name must match the layout exactly or this line does not compile.
      id = R.id.tv_Price_CardFailed;
      TextView tvPriceCardFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCardFailed == null) {
        break missingId;
      }

      id = R.id.tv_static_txnDate;
      TextView tvStaticTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticTxnDate == null) {
        break missingId;
      }

      id = R.id.tv_static_txnID;
      TextView tvStaticTxnID = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticTxnID == null) {
        break missingId;
      }

      id = R.id.tv_Title_CardFailed;
      TextView tvTitleCardFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCardFailed == null) {
        break missingId;
      }

      id = R.id.tv_txnDate;
      TextView tvTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnDate == null) {
        break missingId;
      }

      id = R.id.tv_txnID;
      TextView tvTxnID = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnID == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The root is cast to CardView
      // here, so a different root type fails with ClassCastException instead of the missing-view
      // error.
      return new VhMyOrdersBinding((CardView) rootView, imgUser, llDate, llOrder, llReceiptBg,
          llStateNormal, rlImgHolder, tvMsg, tvPriceCardFailed, tvStaticTxnDate, tvStaticTxnID,
          tvTitleCardFailed, tvTxnDate, tvTxnID, viewDivider);
    }
    // getResourceName converts the stored id into a package:type/entry string, which is appended
    // to the fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
