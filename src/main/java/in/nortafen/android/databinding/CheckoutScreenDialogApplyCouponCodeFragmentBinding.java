/*
 * Binds the six child views of the apply-coupon dialog layout to final fields under a
 * RelativeLayout root: two buttons, an edit text with its TextInputLayout, a holder, and a
 * progress bar. inflate builds the tree and calls bind. bind finds each id in order and throws
 * NullPointerException naming the first one absent.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.nortafen.android.R;

/**
 * Constructed only by bind through the private constructor, so all six fields are non-null.
 */
public final class CheckoutScreenDialogApplyCouponCodeFragmentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonApply;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final AppCompatEditText editTextCouponCode;

  @NonNull
  public final LinearLayout llMainDialogHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tlCouponCode;

  private CheckoutScreenDialogApplyCouponCodeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonApply, @NonNull Button buttonCancel,
      @NonNull AppCompatEditText editTextCouponCode, @NonNull LinearLayout llMainDialogHolder,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tlCouponCode) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonCancel = buttonCancel;
    this.editTextCouponCode = editTextCouponCode;
    this.llMainDialogHolder = llMainDialogHolder;
    this.progressBar = progressBar;
    this.tlCouponCode = tlCouponCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutScreenDialogApplyCouponCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutScreenDialogApplyCouponCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root and still gets the parent's
    // layout params. If attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.checkout_screen_dialog_apply_coupon_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutScreenDialogApplyCouponCodeFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    // A failed lookup breaks out here with id set to that view, so the constructor is skipped.
    // Checks run from button_apply to tl_coupon_code, and only the first absent id is reported.
    missingId: {
      id = R.id.button_apply;
      // The found view is cast to the declared local type; a view of another class under this id
      // throws ClassCastException instead.
      Button buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.editText_coupon_code;
      AppCompatEditText editTextCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCouponCode == null) {
        break missingId;
      }

      id = R.id.ll_main_dialog_holder;
      LinearLayout llMainDialogHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainDialogHolder == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tl_coupon_code;
      TextInputLayout tlCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tlCouponCode == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast, and only after all
      // six lookups have passed.
      return new CheckoutScreenDialogApplyCouponCodeFragmentBinding((RelativeLayout) rootView,
          buttonApply, buttonCancel, editTextCouponCode, llMainDialogHolder, progressBar,
          tlCouponCode);
    }
    // Turns the failed numeric id into its resource name before throwing, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
