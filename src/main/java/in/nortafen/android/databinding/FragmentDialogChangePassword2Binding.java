/*
 * Wraps the inflated change-password dialog layout in an object holding a typed, non-null
 * reference to its root LinearLayout and to nine child views: two buttons, three edit fields, the
 * three TextInputLayouts around them and a title. Either inflate overload builds the view tree and
 * passes it to bind. bind looks each child up by id and calls the private constructor only after
 * all nine are found, so no instance exists with a missing view. The fields are final and set
 * once, so callers read them directly instead of repeating findViewById.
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

public final class FragmentDialogChangePassword2Binding implements ViewBinding {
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

  private FragmentDialogChangePassword2Binding(@NonNull LinearLayout rootView,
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
    // Returns the same top-level LinearLayout that bind received; this is the view to hand to
    // setContentView or return from onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentDialogChangePassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChangePassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params, while addView alone
    // decides attachment. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_change_password2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChangePassword2Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the constructor and reaching the throw
    // below. When several views are absent, the first one checked here, starting with
    // button_changePassword, is the one reported.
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new FragmentDialogChangePassword2Binding((LinearLayout) rootView, buttonChangePassword,
          buttonDismiss, editTextConfirmNewPassword, editTextCurrentPassword, editTextNewPassword,
          tlConfirmNewPassword, tlCurrentPassword, tlNewPassword, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so an absent
    // tl_newPassword is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
