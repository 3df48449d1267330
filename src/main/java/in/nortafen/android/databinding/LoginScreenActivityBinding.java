/*
 * Wraps an inflated tree with a ConstraintLayout root and exposes twenty-one typed views found
 * below it, including two EditTexts, two ProgressBars, a ScrollView and a Guideline. inflate
 * creates the tree and passes it to bind; a caller may also call bind on a tree it already has.
 * bind resolves each id in a fixed order and builds the object only after every lookup succeeds.
 * As a result every field is non-null and final once the object exists, and the first missing id
 * ends binding with an exception.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * The private constructor forces all instances through bind. That keeps the guarantee that no
 * field is null.
 */
public final class LoginScreenActivityBinding implements ViewBinding {
  /**
   * This is a different view from activityLoginMainContainer. The root comes from a cast, while
   * that field comes from a lookup that searches only below the root. Both are ConstraintLayouts,
   * so they are easy to confuse.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityLoginMainContainer;

  /**
   * btnForgotPassword and btnLogin are declared as TextView, not Button. Code using them gets only
   * TextView and View methods unless it casts.
   */
  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ConstraintLayout constraintChooseCountry;

  @NonNull
  public final EditText etLoginDetails;

  @NonNull
  public final EditText etPassword;

  /**
   * A ConstraintLayout Guideline, which is not drawn. It still must be present under this id, or
   * bind fails like it does for any visible view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llTermsAndPrivacy;

  @NonNull
  public final ImageView logo;

  /**
   * mainProgressBar and pbLoadingCountries are separate ProgressBars under separate ids. Showing
   * or hiding one has no effect on the other.
   */
  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final ProgressBar pbLoadingCountries;

  @NonNull
  public final RelativeLayout rlMainLoadingHolder;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textChooseCountryLogin;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final TextView textLabelCountryLogin;

  @NonNull
  public final TextView textLabelEmail;

  @NonNull
  public final TextView textLabelLogIn;

  @NonNull
  public final TextView textLabelPassword;

  @NonNull
  public final TextView tvTermsAndPolicy;

  /**
   * Parameters must stay in the same order as the call at the end of bind. Many neighbours share a
   * type, such as TextView or EditText, so a swap would compile and wire the wrong views.
   */
  private LoginScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityLoginMainContainer, @NonNull TextView btnForgotPassword,
      @NonNull TextView btnLogin, @NonNull ConstraintLayout constraintChooseCountry,
      @NonNull EditText etLoginDetails, @NonNull EditText etPassword, @NonNull Guideline guideline,
      @NonNull LinearLayout llTermsAndPrivacy, @NonNull ImageView logo,
      @NonNull ProgressBar mainProgressBar, @NonNull ProgressBar pbLoadingCountries,
      @NonNull RelativeLayout rlMainLoadingHolder, @NonNull ScrollView scroll,
      @NonNull TextView textAppName, @NonNull TextView textChooseCountryLogin,
      @NonNull TextView textCountryCode, @NonNull TextView textLabelCountryLogin,
      @NonNull TextView textLabelEmail, @NonNull TextView textLabelLogIn,
      @NonNull TextView textLabelPassword, @NonNull TextView tvTermsAndPolicy) {
    this.rootView = rootView;
    this.activityLoginMainContainer = activityLoginMainContainer;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.constraintChooseCountry = constraintChooseCountry;
    this.etLoginDetails = etLoginDetails;
    this.etPassword = etPassword;
    this.guideline = guideline;
    this.llTermsAndPrivacy = llTermsAndPrivacy;
    this.logo = logo;
    this.mainProgressBar = mainProgressBar;
    this.pbLoadingCountries = pbLoadingCountries;
    this.rlMainLoadingHolder = rlMainLoadingHolder;
    this.scroll = scroll;
    this.textAppName = textAppName;
    this.textChooseCountryLogin = textChooseCountryLogin;
    this.textCountryCode = textCountryCode;
    this.textLabelCountryLogin = textLabelCountryLogin;
    this.textLabelEmail = textLabelEmail;
    this.textLabelLogIn = textLabelLogIn;
    this.textLabelPassword = textLabelPassword;
    this.tvTermsAndPolicy = tvTermsAndPolicy;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add the root to a container.
   */
  @NonNull
  public static LoginScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false so that it returns the new root, not the parent. The parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.login_screen_activity, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose descendants carry all twenty-one ids with matching types and whose
   * root is a ConstraintLayout. The root type is checked last, by the cast.
   */
  @NonNull
  public static LoginScreenActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; any missing view breaks out to the error below.
    int id;
    // Leaving this block by break is the only path to the error below. The variable id then names
    // the lookup that failed.
    missingId: {
      id = R.id.activityLoginMainContainer;
      // findChildViewById returns null when no descendant has the id. The root itself is not
      // searched, so this id must sit on a child or a deeper view.
      ConstraintLayout activityLoginMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginMainContainer == null) {
        break missingId;
      }

      id = R.id.btn_forgotPassword;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.constraint_choose_country;
      ConstraintLayout constraintChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (constraintChooseCountry == null) {
        break missingId;
      }

      id = R.id.et_login_details;
      EditText etLoginDetails = ViewBindings.findChildViewById(rootView, id);
      if (etLoginDetails == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      id = R.id.mainProgressBar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.id.pb_loading_countries;
      ProgressBar pbLoadingCountries = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingCountries == null) {
        break missingId;
      }

      id = R.id.rl_main_loading_holder;
      RelativeLayout rlMainLoadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlMainLoadingHolder == null) {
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

      id = R.id.text_choose_country_login;
      TextView textChooseCountryLogin = ViewBindings.findChildViewById(rootView, id);
      if (textChooseCountryLogin == null) {
        break missingId;
      }

      id = R.id.text_country_code;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.text_label_country_login;
      TextView textLabelCountryLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLabelCountryLogin == null) {
        break missingId;
      }

      id = R.id.text_label_email;
      TextView textLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLabelEmail == null) {
        break missingId;
      }

      id = R.id.text_label_log_in;
      TextView textLabelLogIn = ViewBindings.findChildViewById(rootView, id);
      if (textLabelLogIn == null) {
        break missingId;
      }

      id = R.id.text_label_password;
      TextView textLabelPassword = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPassword == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPolicy;
      TextView tvTermsAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPolicy == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. A root of another type fails here with
      // a ClassCastException.
      return new LoginScreenActivityBinding((ConstraintLayout) rootView,
          activityLoginMainContainer, btnForgotPassword, btnLogin, constraintChooseCountry,
          etLoginDetails, etPassword, guideline, llTermsAndPrivacy, logo, mainProgressBar,
          pbLoadingCountries, rlMainLoadingHolder, scroll, textAppName, textChooseCountryLogin,
          textCountryCode, textLabelCountryLogin, textLabelEmail, textLabelLogIn,
          textLabelPassword, tvTermsAndPolicy);
    }
    // For example, if every id up to R.id.mainProgressBar is found but R.id.pb_loading_countries
    // is not, id holds R.id.pb_loading_countries and the message names it. The ids after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
