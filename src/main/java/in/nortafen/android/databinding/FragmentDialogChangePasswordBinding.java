/*
 * Gives code typed access to a change-password dialog layout: the root LinearLayout plus nine
 * children. These are two buttons, the current, new and confirm edit fields, the TextInputLayout
 * wrapping each field, and a title. Creation always funnels into bind, whether the caller starts
 * from a LayoutInflater through inflate or from an already inflated view. bind verifies that every
 * child exists before the private constructor stores them in final fields. A layout lacking any of
 * the nine ids therefore fails at bind time with the missing view's name, instead of later at
 * first use.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import in.nortafen.android.R;

public final class FragmentDialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonChangePassword;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final AppCompatEditText editTextConfirmNewPassword;

  @NonNull
  public final AppCompatEditText editTextCurrentPassword;

  @NonNull
  public final AppCompatEditText editTextNewPassword;

  @NonNull
  public final TextInputLayout tlConfirmNewPassword;

  @NonNull
  public final TextInputLayout tlCurrentPassword;

  @NonNull
  public final TextInputLayout tlNewPassword;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked all nine child views for
   * null.
   */
  private FragmentDialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonChangePassword, @NonNull Button buttonDismiss,
      @NonNull AppCompatEditText editTextConfirmNewPassword,
      @NonNull AppCompatEditText editTextCurrentPassword,
      @NonNull AppCompatEditText editTextNewPassword,
      @NonNull TextInputLayout tlConfirmNewPassword, @NonNull TextInputLayout tlCurrentPassword,
      @NonNull TextInputLayout tlNewPassword, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.buttonDismiss = buttonDismiss;
    this.editTextConfirmNewPassword = editTextConfirmNewPassword;
    this.editTextCurrentPassword = editTextCurrentPassword;
    this.editTextNewPassword = editTextNewPassword;
    this.tlConfirmNewPassword = tlConfirmNewPassword;
    this.tlCurrentPassword = tlCurrentPassword;
    this.tlNewPassword = tlNewPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater has no container to resolve the root's layout_ attributes
    // against, so it drops them. Prefer the three-argument overload when the eventual parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that parent only contributes layout params. Attachment
    // happens below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChangePasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in a fixed order and each failure leaves this labelled block early, so only the
    // first absent view is named even if others are missing too.
    missingId: {
      id = R.id.button_changePassword;
      Button buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.editText_confirmNewPassword;
      AppCompatEditText editTextConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.editText_currentPassword;
      AppCompatEditText editTextCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextCurrentPassword == null) {
        break missingId;
      }

      id = R.id.editText_newPassword;
      AppCompatEditText editTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPassword == null) {
        break missingId;
      }

      id = R.id.tl_confirmNewPassword;
      TextInputLayout tlConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.tl_currentPassword;
      TextInputLayout tlCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tl_newPassword;
      TextInputLayout tlNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tlNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView must actually be a LinearLayout or
      // this cast throws ClassCastException.
      return new FragmentDialogChangePasswordBinding((LinearLayout) rootView, buttonChangePassword,
          buttonDismiss, editTextConfirmNewPassword, editTextCurrentPassword, editTextNewPassword,
          tlConfirmNewPassword, tlCurrentPassword, tlNewPassword, tvTitle);
    }
    // Converts the int id into its package-qualified resource name, so the NullPointerException
    // message identifies the view; an absent title, for example, shows up as tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
