/*
 * Exposes the views of the otp_screen_otp_sender_fragment layout as final fields, all set once
 * through the private constructor. Either inflate overload inflates the layout and passes its root
 * to bind, and bind can also wrap a tree inflated elsewhere. bind checks the seven required
 * children in a fixed order and throws on the first one absent, so a binding never holds a null
 * field and the root must be a RelativeLayout for the final cast to succeed.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class OtpScreenOtpSenderFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final LinearLayout appbar;

  /**
   * A TextView rather than a Button; the lookup accepts any widget that is a TextView or a
   * subclass, which includes Button, so the layout can use either.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final EditText editTextInputData;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final TextView tvInfo;

  private OtpScreenOtpSenderFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appBarTitle, @NonNull LinearLayout appbar, @NonNull TextView btnAction,
      @NonNull EditText editTextInputData, @NonNull ImageView imageViewButtonUp,
      @NonNull TextView textCountryCode, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.appbar = appbar;
    this.btnAction = btnAction;
    this.editTextInputData = editTextInputData;
    this.imageViewButtonUp = imageViewButtonUp;
    this.textCountryCode = textCountryCode;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpScreenOtpSenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpScreenOtpSenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otp_screen_otp_sender_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpScreenOtpSenderFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.appBarTitle;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      // Lookups run in this order, so when both appBarTitle and appbar are absent the exception
      // names appBarTitle only.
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

      id = R.id.editTextInputData;
      EditText editTextInputData = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputData == null) {
        break missingId;
      }

      // The id here is imageView_button_up, while the order-processes layout uses
      // imageView_buttonUp; both become a field named imageViewButtonUp, but the R.id constants
      // are distinct and cannot be swapped between the layouts.
      id = R.id.imageView_button_up;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.text_country_code;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; appBarTitle, btnAction, textCountryCode and
      // tvInfo are all TextViews, so swapping any two would still compile and bind the wrong
      // views.
      return new OtpScreenOtpSenderFragmentBinding((RelativeLayout) rootView, appBarTitle, appbar,
          btnAction, editTextInputData, imageViewButtonUp, textCountryCode, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
