/*
 * Holds typed references to the root ConstraintLayout and fourteen required descendant views of
 * the getting_started_screen_activity layout. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required id under the root in a fixed order and constructs the holder
 * only if every lookup succeeds; otherwise it throws a NullPointerException naming the first id
 * that was not found. Once built, the instance only hands out the views it found and does no
 * further lookups.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.nortafen.android.R;

public final class GettingStartedScreenActivityBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and handed out through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and never null in a built instance, because the constructor
   * is reached only after bind has found every one of them.
   */
  @NonNull
  public final TextView btnLogIn;

  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final ConstraintLayout constraintChooseCountry;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textChooseCountryGetStarted;

  @NonNull
  public final TextView tvCountryLabel;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding
   * it.
   */
  private GettingStartedScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLogIn, @NonNull TextView btnSignUp,
      @NonNull ConstraintLayout constraintChooseCountry, @NonNull Guideline guideline,
      @NonNull LinearLayout layoutDots, @NonNull LinearLayout linearLayout,
      @NonNull ImageView logo, @NonNull ProgressBar progressCircular,
      @NonNull ProgressBar progressbar, @NonNull TextView retryButton,
      @NonNull TextView textAppName, @NonNull TextView textChooseCountryGetStarted,
      @NonNull TextView tvCountryLabel, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.btnSignUp = btnSignUp;
    this.constraintChooseCountry = constraintChooseCountry;
    this.guideline = guideline;
    this.layoutDots = layoutDots;
    this.linearLayout = linearLayout;
    this.logo = logo;
    this.progressCircular = progressCircular;
    this.progressbar = progressbar;
    this.retryButton = retryButton;
    this.textAppName = textAppName;
    this.textChooseCountryGetStarted = textChooseCountryGetStarted;
    this.tvCountryLabel = tvCountryLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GettingStartedScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GettingStartedScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. attachToRoot
    // is false, so the returned view is the layout root rather than the parent, and that root is
    // what gets bound.
    View root = inflater.inflate(R.layout.getting_started_screen_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required id is missing the exception is thrown
    // while the view is already added to parent.
    return bind(root);
  }

  @NonNull
  public static GettingStartedScreenActivityBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, reported if that view is missing.
    int id;
    // The labeled block lets any failed lookup jump to the error path with break; only a full pass
    // reaches the return inside it. Each id is assigned before its lookup, so if btn_logIn is
    // found and btn_signUp is not, id still holds btn_signUp at the break. The order of lookups
    // decides which id is reported when several are missing.
    missingId: {
      id = R.id.btn_logIn;
      TextView btnLogIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.btn_signUp;
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.constraint_choose_country;
      ConstraintLayout constraintChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (constraintChooseCountry == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutDots;
      LinearLayout layoutDots = ViewBindings.findChildViewById(rootView, id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_choose_country_get_started;
      TextView textChooseCountryGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (textChooseCountryGetStarted == null) {
        break missingId;
      }

      id = R.id.tvCountryLabel;
      TextView tvCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryLabel == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all fourteen children were found.
      return new GettingStartedScreenActivityBinding((ConstraintLayout) rootView, btnLogIn,
          btnSignUp, constraintChooseCountry, guideline, layoutDots, linearLayout, logo,
          progressCircular, progressbar, retryButton, textAppName, textChooseCountryGetStarted,
          tvCountryLabel, viewPager);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // in.nortafen.android:id/view_pager when the last lookup fails. The local String missingId
    // does not clash with the label of the same name, because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
