/*
 * Binds the signup_screen_activity layout, a ConstraintLayout root with twenty-one views bound by
 * id, all required. These include a sign-up TextView, four EditText fields, a nested
 * ConstraintLayout, a Guideline, a logo, a progress bar, a ScrollView and several labels. inflate
 * builds the tree and hands it to bind, which finds each view by id in a fixed order and throws on
 * the first missing one. A binding that is returned therefore has every field non-null. The fields
 * are final, so a binding stays tied to the one view tree it was built from.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class SignupScreenActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so the layout entry may be any TextView subclass. The generic result of
   * findChildViewById is cast to this type on assignment in bind.
   */
  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final ConstraintLayout constraintChooseCountry;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFullName;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextPhone;

  /**
   * A Guideline is a ConstraintLayout helper view, but it is bound like the others, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llTermsAndPrivacy;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textChooseCountrySignUp;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final TextView textLabelCountrySignUp;

  @NonNull
  public final TextView textLabelEmail;

  @NonNull
  public final TextView textLabelFullName;

  @NonNull
  public final TextView textLabelPassword;

  @NonNull
  public final TextView textLabelPhone;

  @NonNull
  public final TextView textLabelSignUp;

  @NonNull
  public final TextView tvTermsAndPolicy;

  /**
   * Private, so instances come only from bind, which supplies every view after checking that it is
   * non-null.
   */
  private SignupScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSignUp, @NonNull ConstraintLayout constraintChooseCountry,
      @NonNull EditText editTextEmail, @NonNull EditText editTextFullName,
      @NonNull EditText editTextPassword, @NonNull EditText editTextPhone,
      @NonNull Guideline guideline, @NonNull LinearLayout llTermsAndPrivacy,
      @NonNull ImageView logo, @NonNull ProgressBar progressbar, @NonNull ScrollView scroll,
      @NonNull TextView textAppName, @NonNull TextView textChooseCountrySignUp,
      @NonNull TextView textCountryCode, @NonNull TextView textLabelCountrySignUp,
      @NonNull TextView textLabelEmail, @NonNull TextView textLabelFullName,
      @NonNull TextView textLabelPassword, @NonNull TextView textLabelPhone,
      @NonNull TextView textLabelSignUp, @NonNull TextView tvTermsAndPolicy) {
    // Only assignments: the constructor does no lookups or checks of its own and relies on bind
    // for non-null views.
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.constraintChooseCountry = constraintChooseCountry;
    this.editTextEmail = editTextEmail;
    this.editTextFullName = editTextFullName;
    this.editTextPassword = editTextPassword;
    this.editTextPhone = editTextPhone;
    this.guideline = guideline;
    this.llTermsAndPrivacy = llTermsAndPrivacy;
    this.logo = logo;
    this.progressbar = progressbar;
    this.scroll = scroll;
    this.textAppName = textAppName;
    this.textChooseCountrySignUp = textChooseCountrySignUp;
    this.textCountryCode = textCountryCode;
    this.textLabelCountrySignUp = textLabelCountrySignUp;
    this.textLabelEmail = textLabelEmail;
    this.textLabelFullName = textLabelFullName;
    this.textLabelPassword = textLabelPassword;
    this.textLabelPhone = textLabelPhone;
    this.textLabelSignUp = textLabelSignUp;
    this.tvTermsAndPolicy = tvTermsAndPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent works when attachToParent is false. A
    // true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.signup_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupScreenActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The labeled block lets any failed lookup leave through one break to a single error path,
    // instead of repeating the throw twenty-one times.
    missingId: {
      id = R.id.btn_signUp;
      // findChildViewById returns null when no view with this id is found under rootView. A view
      // of another type instead fails with a ClassCastException on this assignment rather than
      // taking the missing-view path.
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.constraint_choose_country;
      ConstraintLayout constraintChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (constraintChooseCountry == null) {
        break missingId;
      }

      id = R.id.editText_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_fullName;
      EditText editTextFullName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFullName == null) {
        break missingId;
      }

      id = R.id.editText_password;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      // Lookups follow the constructor's order, so if both the guideline and a later view are
      // missing, only the guideline is reported.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // llTermsAndPrivacy and tvTermsAndPolicy are separate ids and each is required; either one
      // missing stops bind before the binding is built.
      id = R.id.llTermsAndPrivacy;
      LinearLayout llTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // progressbar is only located here; showing or hiding it is left to whatever code holds the
      // binding.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_choose_country_sign_up;
      TextView textChooseCountrySignUp = ViewBindings.findChildViewById(rootView, id);
      if (textChooseCountrySignUp == null) {
        break missingId;
      }

      id = R.id.text_country_code;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.text_label_country_sign_up;
      TextView textLabelCountrySignUp = ViewBindings.findChildViewById(rootView, id);
      if (textLabelCountrySignUp == null) {
        break missingId;
      }

      id = R.id.text_label_email;
      TextView textLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLabelEmail == null) {
        break missingId;
      }

      id = R.id.text_label_fullName;
      TextView textLabelFullName = ViewBindings.findChildViewById(rootView, id);
      if (textLabelFullName == null) {
        break missingId;
      }

      id = R.id.text_label_password;
      TextView textLabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPassword == null) {
        break missingId;
      }

      id = R.id.text_label_phone;
      TextView textLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPhone == null) {
        break missingId;
      }

      id = R.id.text_label_sign_up;
      TextView textLabelSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textLabelSignUp == null) {
        break missingId;
      }

      // tvTermsAndPolicy is the last lookup, so it is reported only when every earlier view was
      // found.
      id = R.id.tvTermsAndPolicy;
      TextView tvTermsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPolicy == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many share the TextView or EditText
      // type, so swapping two of the same type would still compile but bind the wrong view.
      return new SignupScreenActivityBinding((ConstraintLayout) rootView, btnSignUp,
          constraintChooseCountry, editTextEmail, editTextFullName, editTextPassword, editTextPhone,
          guideline, llTermsAndPrivacy, logo, progressbar, scroll, textAppName,
          textChooseCountrySignUp, textCountryCode, textLabelCountrySignUp, textLabelEmail,
          textLabelFullName, textLabelPassword, textLabelPhone, textLabelSignUp, tvTermsAndPolicy);
    }
    // Reached only by a break, with id set to the lookup that returned null. getResourceName gives
    // that id's name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
