/*
 * Wraps the inflated OTP verification layout so callers reach its ten named child views through
 * typed final fields instead of repeated lookups. A binding comes from either inflate overload,
 * which inflates the layout and hands its root to bind, or from calling bind directly on a view
 * already inflated from the same layout. bind resolves each view once, in a fixed order, and
 * either returns a fully populated binding or throws naming the first id it could not find, so no
 * field is ever left null.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class OtpScreenOtpVerificationFragmnetBinding implements ViewBinding {
  /**
   * Top element of the layout, exposed only through getRoot; bind casts the passed view to
   * RelativeLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final Button btnResendOtp;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ConstraintLayout llInputOtp;

  @NonNull
  public final TextView tvAutoReadMessage;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRemainingTime;

  private OtpScreenOtpVerificationFragmnetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appBarTitle, @NonNull LinearLayout appbar, @NonNull TextView btnAction,
      @NonNull Button btnResendOtp, @NonNull EditText etOtp, @NonNull ImageView imageViewButtonUp,
      @NonNull ConstraintLayout llInputOtp, @NonNull TextView tvAutoReadMessage,
      @NonNull TextView tvInfo, @NonNull TextView tvRemainingTime) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.appbar = appbar;
    this.btnAction = btnAction;
    this.btnResendOtp = btnResendOtp;
    this.etOtp = etOtp;
    this.imageViewButtonUp = imageViewButtonUp;
    this.llInputOtp = llInputOtp;
    this.tvAutoReadMessage = tvAutoReadMessage;
    this.tvInfo = tvInfo;
    this.tvRemainingTime = tvRemainingTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpScreenOtpVerificationFragmnetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and the caller must place it in a
    // hierarchy, for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpScreenOtpVerificationFragmnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false, so the inflater can build the root's
    // layout params against it while attaching is left to the explicit addView below; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.otp_screen_otp_verification_fragmnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpScreenOtpVerificationFragmnetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is set before each lookup, so when one fails it still holds the id that was
    // missing; each failure breaks out of this labeled block, skipping the constructor and falling
    // through to the throw. For example, if et_otp is absent, the first four lookups succeed, the
    // fifth breaks, and the message names et_otp.
    missingId: {
      id = R.id.appBarTitle;
      // The lookup yields null rather than throwing when no matching view exists, which is what
      // sends control to the missing-id error.
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.appbar;
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_resend_otp;
      Button btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.imageView_button_up;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.ll_input_otp;
      ConstraintLayout llInputOtp = ViewBindings.findChildViewById(rootView, id);
      if (llInputOtp == null) {
        break missingId;
      }

      id = R.id.tv_auto_read_message;
      TextView tvAutoReadMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReadMessage == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new OtpScreenOtpVerificationFragmnetBinding((RelativeLayout) rootView, appBarTitle,
          appbar, btnAction, btnResendOtp, etOtp, imageViewButtonUp, llInputOtp, tvAutoReadMessage,
          tvInfo, tvRemainingTime);
    }
    // Turns the numeric id into its resource name so the message is readable; failing here as a
    // NullPointerException stops a binding with a null field from ever reaching callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
