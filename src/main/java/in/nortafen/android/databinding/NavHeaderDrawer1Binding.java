/*
 * Gives typed, final references to the root LinearLayout of the nav_header_drawer1 layout and to
 * 40 views inside it: one ImageView, five LinearLayouts and 34 TextViews. Both inflate overloads
 * inflate that layout and pass the root to bind, which can also be used on a view already inflated
 * elsewhere. bind looks up each child in a fixed order, stops at the first one missing and throws,
 * and otherwise passes all 40 to the private constructor. An instance therefore exists only when
 * every view in the list was found.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class NavHeaderDrawer1Binding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the view it receives to LinearLayout before
   * it lands here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so each keeps pointing at
   * the same view for as long as the binding lives.
   */
  @NonNull
  public final ImageView imgProfile;

  /**
   * One of four menu-list holders, a plain one and three suffixed ones; the binding holds all four
   * at once and does not pick between them or change their visibility.
   */
  @NonNull
  public final LinearLayout lMenuListHolder;

  @NonNull
  public final LinearLayout lMenuListHolderBhavinShah;

  @NonNull
  public final LinearLayout lMenuListHolderC2c;

  @NonNull
  public final LinearLayout lMenuListHolderPrabodhamgurukul;

  /**
   * A fifth LinearLayout, separate from the menu-list holders; like them it is required by bind.
   */
  @NonNull
  public final LinearLayout lNavHeaderMain;

  /**
   * The TextViews from here on come in families on one base id: about has seven forms, while my
   * order, settings and share each have a plain form plus three suffixed ones. Every form is its
   * own required view.
   */
  @NonNull
  public final TextView navAbout;

  @NonNull
  public final TextView navAboutBhavinShah;

  @NonNull
  public final TextView navAboutBhavinShahBhavinShah;

  @NonNull
  public final TextView navAboutC2c;

  @NonNull
  public final TextView navAboutIMPossibleTrainingSolutionBhavinShah;

  @NonNull
  public final TextView navAboutPrabodhamgurukul;

  @NonNull
  public final TextView navAboutPrabodhamgurukulPrabodhamgurukul;

  @NonNull
  public final TextView navAwardsAndAchievementBhavinShah;

  @NonNull
  public final TextView navContactUsBhavinShah;

  @NonNull
  public final TextView navContactUsPrabodhamgurukul;

  @NonNull
  public final TextView navEventGalleryBhavinShah;

  @NonNull
  public final TextView navFranchisePrabodhamgurukul;

  @NonNull
  public final TextView navHomeBhavinShah;

  @NonNull
  public final TextView navMyEbooksC2c;

  @NonNull
  public final TextView navMyOrder;

  @NonNull
  public final TextView navMyOrderBhavinShah;

  @NonNull
  public final TextView navMyOrderC2c;

  @NonNull
  public final TextView navMyOrderPrabodhamgurukul;

  @NonNull
  public final TextView navOurLiveEventsBhavinShah;

  @NonNull
  public final TextView navOverseasPrabodhamgurukul;

  @NonNull
  public final TextView navPartialClientListBhavinShah;

  @NonNull
  public final TextView navPressAndMediaCoverageBhavinShah;

  @NonNull
  public final TextView navRateUsBhavinShah;

  @NonNull
  public final TextView navSettings;

  @NonNull
  public final TextView navSettingsBhavinShah;

  @NonNull
  public final TextView navSettingsC2c;

  @NonNull
  public final TextView navSettingsPrabodhamgurukul;

  @NonNull
  public final TextView navShare;

  @NonNull
  public final TextView navShareBhavinShah;

  @NonNull
  public final TextView navShareC2c;

  @NonNull
  public final TextView navSharePrabodhamgurukul;

  @NonNull
  public final TextView navUpcomingEventsPrabodhamgurukul;

  /**
   * The two profile text views are required like every menu item, so a layout without them cannot
   * be bound at all.
   */
  @NonNull
  public final TextView tvEmailProfile;

  @NonNull
  public final TextView tvNameProfile;

  /**
   * Takes the root and the 40 child views in field order; private, so bind is its only caller and
   * every argument has been checked non-null by then.
   */
  private NavHeaderDrawer1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgProfile,
      @NonNull LinearLayout lMenuListHolder, @NonNull LinearLayout lMenuListHolderBhavinShah,
      @NonNull LinearLayout lMenuListHolderC2c, @NonNull LinearLayout lMenuListHolderPrabodhamgurukul,
      @NonNull LinearLayout lNavHeaderMain, @NonNull TextView navAbout,
      @NonNull TextView navAboutBhavinShah, @NonNull TextView navAboutBhavinShahBhavinShah,
      @NonNull TextView navAboutC2c, @NonNull TextView navAboutIMPossibleTrainingSolutionBhavinShah,
      @NonNull TextView navAboutPrabodhamgurukul,
      @NonNull TextView navAboutPrabodhamgurukulPrabodhamgurukul,
      @NonNull TextView navAwardsAndAchievementBhavinShah, @NonNull TextView navContactUsBhavinShah,
      @NonNull TextView navContactUsPrabodhamgurukul, @NonNull TextView navEventGalleryBhavinShah,
      @NonNull TextView navFranchisePrabodhamgurukul, @NonNull TextView navHomeBhavinShah,
      @NonNull TextView navMyEbooksC2c, @NonNull TextView navMyOrder,
      @NonNull TextView navMyOrderBhavinShah, @NonNull TextView navMyOrderC2c,
      @NonNull TextView navMyOrderPrabodhamgurukul, @NonNull TextView navOurLiveEventsBhavinShah,
      @NonNull TextView navOverseasPrabodhamgurukul,
      @NonNull TextView navPartialClientListBhavinShah,
      @NonNull TextView navPressAndMediaCoverageBhavinShah, @NonNull TextView navRateUsBhavinShah,
      @NonNull TextView navSettings, @NonNull TextView navSettingsBhavinShah,
      @NonNull TextView navSettingsC2c, @NonNull TextView navSettingsPrabodhamgurukul,
      @NonNull TextView navShare, @NonNull TextView navShareBhavinShah,
      @NonNull TextView navShareC2c, @NonNull TextView navSharePrabodhamgurukul,
      @NonNull TextView navUpcomingEventsPrabodhamgurukul, @NonNull TextView tvEmailProfile,
      @NonNull TextView tvNameProfile) {
    // Only assignments: no view is read, changed or configured, so building a binding has no
    // visible effect on the layout.
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.lMenuListHolder = lMenuListHolder;
    this.lMenuListHolderBhavinShah = lMenuListHolderBhavinShah;
    this.lMenuListHolderC2c = lMenuListHolderC2c;
    this.lMenuListHolderPrabodhamgurukul = lMenuListHolderPrabodhamgurukul;
    this.lNavHeaderMain = lNavHeaderMain;
    this.navAbout = navAbout;
    this.navAboutBhavinShah = navAboutBhavinShah;
    this.navAboutBhavinShahBhavinShah = navAboutBhavinShahBhavinShah;
    this.navAboutC2c = navAboutC2c;
    this.navAboutIMPossibleTrainingSolutionBhavinShah = navAboutIMPossibleTrainingSolutionBhavinShah;
    this.navAboutPrabodhamgurukul = navAboutPrabodhamgurukul;
    this.navAboutPrabodhamgurukulPrabodhamgurukul = navAboutPrabodhamgurukulPrabodhamgurukul;
    this.navAwardsAndAchievementBhavinShah = navAwardsAndAchievementBhavinShah;
    this.navContactUsBhavinShah = navContactUsBhavinShah;
    this.navContactUsPrabodhamgurukul = navContactUsPrabodhamgurukul;
    this.navEventGalleryBhavinShah = navEventGalleryBhavinShah;
    this.navFranchisePrabodhamgurukul = navFranchisePrabodhamgurukul;
    this.navHomeBhavinShah = navHomeBhavinShah;
    this.navMyEbooksC2c = navMyEbooksC2c;
    this.navMyOrder = navMyOrder;
    this.navMyOrderBhavinShah = navMyOrderBhavinShah;
    this.navMyOrderC2c = navMyOrderC2c;
    this.navMyOrderPrabodhamgurukul = navMyOrderPrabodhamgurukul;
    this.navOurLiveEventsBhavinShah = navOurLiveEventsBhavinShah;
    this.navOverseasPrabodhamgurukul = navOverseasPrabodhamgurukul;
    this.navPartialClientListBhavinShah = navPartialClientListBhavinShah;
    this.navPressAndMediaCoverageBhavinShah = navPressAndMediaCoverageBhavinShah;
    this.navRateUsBhavinShah = navRateUsBhavinShah;
    this.navSettings = navSettings;
    this.navSettingsBhavinShah = navSettingsBhavinShah;
    this.navSettingsC2c = navSettingsC2c;
    this.navSettingsPrabodhamgurukul = navSettingsPrabodhamgurukul;
    this.navShare = navShare;
    this.navShareBhavinShah = navShareBhavinShah;
    this.navShareC2c = navShareC2c;
    this.navSharePrabodhamgurukul = navSharePrabodhamgurukul;
    this.navUpcomingEventsPrabodhamgurukul = navUpcomingEventsPrabodhamgurukul;
    this.tvEmailProfile = tvEmailProfile;
    this.tvNameProfile = tvNameProfile;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderDrawer1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater has nothing to build layout params from and the root's
    // layout_ attributes are not applied at inflation; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderDrawer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params for the root; attaching is
    // forced off here and done by addView below when asked.
    View root = inflater.inflate(R.layout.nav_header_drawer1, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException; the root is added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated header's root: lookups search only beneath it, and the final
   * cast requires a LinearLayout.
   */
  @NonNull
  public static NavHeaderDrawer1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the missing view.
    int id;
    // Leaving this labeled block by break is the only path to the throw at its end; a full set of
    // views returns from inside it.
    missingId: {
      id = R.id.img_profile;
      // Each found view is cast to the type of its local; a view of another class under this id
      // throws ClassCastException here, not the missing-view exception.
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.l_menu_list_holder;
      LinearLayout lMenuListHolder = ViewBindings.findChildViewById(rootView, id);
      if (lMenuListHolder == null) {
        break missingId;
      }

      // The three suffixed holders are looked up even when the plain holder exists; a layout that
      // keeps only one holder fails at the first one it lacks.
      id = R.id.l_menu_list_holder_bhavinShah;
      LinearLayout lMenuListHolderBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (lMenuListHolderBhavinShah == null) {
        break missingId;
      }

      id = R.id.l_menu_list_holder_c2c;
      LinearLayout lMenuListHolderC2c = ViewBindings.findChildViewById(rootView, id);
      if (lMenuListHolderC2c == null) {
        break missingId;
      }

      id = R.id.l_menu_list_holder_prabodhamgurukul;
      LinearLayout lMenuListHolderPrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (lMenuListHolderPrabodhamgurukul == null) {
        break missingId;
      }

      // lNavHeaderMain is looked up after all four holders, so a layout missing both a holder and
      // this view reports the holder.
      id = R.id.l_nav_header_main;
      LinearLayout lNavHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (lNavHeaderMain == null) {
        break missingId;
      }

      // Lookups follow field order, so when several ids are absent the exception names only the
      // first in this sequence; e.g. with nav_about and nav_share both gone, it names nav_about.
      id = R.id.nav_about;
      TextView navAbout = ViewBindings.findChildViewById(rootView, id);
      if (navAbout == null) {
        break missingId;
      }

      id = R.id.nav_about_bhavinShah;
      TextView navAboutBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navAboutBhavinShah == null) {
        break missingId;
      }

      // Each suffixed about form is a separate id and a separate required view; the plain
      // nav_about being present does not stand in for it.
      id = R.id.nav_aboutBhavinShah_bhavinShah;
      TextView navAboutBhavinShahBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navAboutBhavinShahBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_about_c2c;
      TextView navAboutC2c = ViewBindings.findChildViewById(rootView, id);
      if (navAboutC2c == null) {
        break missingId;
      }

      id = R.id.nav_aboutIMPossibleTrainingSolution_bhavinShah;
      TextView navAboutIMPossibleTrainingSolutionBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navAboutIMPossibleTrainingSolutionBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_about_prabodhamgurukul;
      TextView navAboutPrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navAboutPrabodhamgurukul == null) {
        break missingId;
      }

      id = R.id.nav_aboutPrabodhamgurukul_prabodhamgurukul;
      TextView navAboutPrabodhamgurukulPrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navAboutPrabodhamgurukulPrabodhamgurukul == null) {
        break missingId;
      }

      id = R.id.nav_awards_and_achievement_bhavinShah;
      TextView navAwardsAndAchievementBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navAwardsAndAchievementBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_contactUs_bhavinShah;
      TextView navContactUsBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navContactUsBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_contactUs_prabodhamgurukul;
      TextView navContactUsPrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navContactUsPrabodhamgurukul == null) {
        break missingId;
      }

      id = R.id.nav_event_gallery_bhavinShah;
      TextView navEventGalleryBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navEventGalleryBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_franchise_prabodhamgurukul;
      TextView navFranchisePrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navFranchisePrabodhamgurukul == null) {
        break missingId;
      }

      id = R.id.nav_home_bhavinShah;
      TextView navHomeBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navHomeBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_my_ebooks_c2c;
      TextView navMyEbooksC2c = ViewBindings.findChildViewById(rootView, id);
      if (navMyEbooksC2c == null) {
        break missingId;
      }

      // The four my-order forms are checked one after another and independently; the same holds
      // for the settings and share families below.
      id = R.id.nav_my_order;
      TextView navMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (navMyOrder == null) {
        break missingId;
      }

      id = R.id.nav_my_order_bhavinShah;
      TextView navMyOrderBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navMyOrderBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_my_order_c2c;
      TextView navMyOrderC2c = ViewBindings.findChildViewById(rootView, id);
      if (navMyOrderC2c == null) {
        break missingId;
      }

      id = R.id.nav_my_order_prabodhamgurukul;
      TextView navMyOrderPrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navMyOrderPrabodhamgurukul == null) {
        break missingId;
      }

      id = R.id.nav_our_live_events_bhavinShah;
      TextView navOurLiveEventsBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navOurLiveEventsBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_overseas_prabodhamgurukul;
      TextView navOverseasPrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navOverseasPrabodhamgurukul == null) {
        break missingId;
      }

      id = R.id.nav_partial_client_list_bhavinShah;
      TextView navPartialClientListBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navPartialClientListBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_press_and_media_coverage_bhavinShah;
      TextView navPressAndMediaCoverageBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navPressAndMediaCoverageBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_rate_us_bhavinShah;
      TextView navRateUsBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navRateUsBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_settings;
      TextView navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.nav_settings_bhavinShah;
      TextView navSettingsBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_settings_c2c;
      TextView navSettingsC2c = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsC2c == null) {
        break missingId;
      }

      id = R.id.nav_settings_prabodhamgurukul;
      TextView navSettingsPrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navSettingsPrabodhamgurukul == null) {
        break missingId;
      }

      id = R.id.nav_share;
      TextView navShare = ViewBindings.findChildViewById(rootView, id);
      if (navShare == null) {
        break missingId;
      }

      id = R.id.nav_share_bhavinShah;
      TextView navShareBhavinShah = ViewBindings.findChildViewById(rootView, id);
      if (navShareBhavinShah == null) {
        break missingId;
      }

      id = R.id.nav_share_c2c;
      TextView navShareC2c = ViewBindings.findChildViewById(rootView, id);
      if (navShareC2c == null) {
        break missingId;
      }

      id = R.id.nav_share_prabodhamgurukul;
      TextView navSharePrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navSharePrabodhamgurukul == null) {
        break missingId;
      }

      id = R.id.nav_upcoming_events_prabodhamgurukul;
      TextView navUpcomingEventsPrabodhamgurukul = ViewBindings.findChildViewById(rootView, id);
      if (navUpcomingEventsPrabodhamgurukul == null) {
        break missingId;
      }

      // The profile text views are checked last, so a layout missing only tv_email_profile fails
      // after 38 successful lookups.
      id = R.id.tv_email_profile;
      TextView tvEmailProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailProfile == null) {
        break missingId;
      }

      id = R.id.tv_name_profile;
      TextView tvNameProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvNameProfile == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned non-null; the cast to LinearLayout comes after
      // every lookup, so a root of another type still goes through all of them before throwing
      // ClassCastException.
      return new NavHeaderDrawer1Binding((LinearLayout) rootView, imgProfile, lMenuListHolder,
          lMenuListHolderBhavinShah, lMenuListHolderC2c, lMenuListHolderPrabodhamgurukul,
          lNavHeaderMain, navAbout, navAboutBhavinShah, navAboutBhavinShahBhavinShah, navAboutC2c,
          navAboutIMPossibleTrainingSolutionBhavinShah, navAboutPrabodhamgurukul,
          navAboutPrabodhamgurukulPrabodhamgurukul, navAwardsAndAchievementBhavinShah,
          navContactUsBhavinShah, navContactUsPrabodhamgurukul, navEventGalleryBhavinShah,
          navFranchisePrabodhamgurukul, navHomeBhavinShah, navMyEbooksC2c, navMyOrder,
          navMyOrderBhavinShah, navMyOrderC2c, navMyOrderPrabodhamgurukul,
          navOurLiveEventsBhavinShah, navOverseasPrabodhamgurukul, navPartialClientListBhavinShah,
          navPressAndMediaCoverageBhavinShah, navRateUsBhavinShah, navSettings,
          navSettingsBhavinShah, navSettingsC2c, navSettingsPrabodhamgurukul, navShare,
          navShareBhavinShah, navShareC2c, navSharePrabodhamgurukul,
          navUpcomingEventsPrabodhamgurukul, tvEmailProfile, tvNameProfile);
    }
    // id still holds the id whose lookup failed; e.g. with img_profile and l_menu_list_holder
    // found but the next holder absent, id is that holder's id and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned and the views already found are not kept; the caller gets only this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
