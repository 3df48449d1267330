/*
 * Binds the vh_home_live_class_banner layout: a ConstraintLayout root plus seven child views,
 * namely layout containers, two images and two texts. Both inflate overloads build the tree and
 * defer to bind, which finds each child by id in declaration order. The binding is constructed
 * only when all seven are present. The first absent id ends the search and is reported by resource
 * name in a NullPointerException, so later ids in the sequence are never checked.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class VhHomeLiveClassBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a child by its own id, so unlike the root field this is a separate
   * ConstraintLayout inside the tree.
   */
  @NonNull
  public final ConstraintLayout constraintBanner;

  @NonNull
  public final ImageView imgJoinNow;

  @NonNull
  public final ImageView imgliveIcon;

  @NonNull
  public final LinearLayout llCourseDetails;

  /**
   * Declared as a CardView. If the layout places another view type under llMainLayout, the
   * assignment in bind throws ClassCastException rather than breaking out.
   */
  @NonNull
  public final CardView llMainLayout;

  @NonNull
  public final TextView tvLiveClassBannerSubTitle;

  @NonNull
  public final TextView tvLiveClassBannerTitle;

  private VhHomeLiveClassBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintBanner, @NonNull ImageView imgJoinNow,
      @NonNull ImageView imgliveIcon, @NonNull LinearLayout llCourseDetails,
      @NonNull CardView llMainLayout, @NonNull TextView tvLiveClassBannerSubTitle,
      @NonNull TextView tvLiveClassBannerTitle) {
    this.rootView = rootView;
    this.constraintBanner = constraintBanner;
    this.imgJoinNow = imgJoinNow;
    this.imgliveIcon = imgliveIcon;
    this.llCourseDetails = llCourseDetails;
    this.llMainLayout = llMainLayout;
    this.tvLiveClassBannerSubTitle = tvLiveClassBannerSubTitle;
    this.tvLiveClassBannerTitle = tvLiveClassBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhHomeLiveClassBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. When attachToParent is true it must be
   * non-null, because the root is then added with addView.
   */
  @NonNull
  public static VhHomeLiveClassBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_home_live_class_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeLiveClassBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if constraint_banner, imgJoinNow and imgliveIcon resolve but llCourseDetails does
    // not, id holds R.id.llCourseDetails at the break, and that name ends up in the exception
    // message below.
    missingId: {
      id = R.id.constraint_banner;
      ConstraintLayout constraintBanner = ViewBindings.findChildViewById(rootView, id);
      if (constraintBanner == null) {
        break missingId;
      }

      id = R.id.imgJoinNow;
      ImageView imgJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (imgJoinNow == null) {
        break missingId;
      }

      id = R.id.imgliveIcon;
      ImageView imgliveIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgliveIcon == null) {
        break missingId;
      }

      id = R.id.llCourseDetails;
      LinearLayout llCourseDetails = ViewBindings.findChildViewById(rootView, id);
      if (llCourseDetails == null) {
        break missingId;
      }

      id = R.id.llMainLayout;
      CardView llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.tvLiveClassBannerSubTitle;
      TextView tvLiveClassBannerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveClassBannerSubTitle == null) {
        break missingId;
      }

      id = R.id.tvLiveClassBannerTitle;
      TextView tvLiveClassBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveClassBannerTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A root of another type
      // therefore fails with ClassCastException only after every child has been found.
      return new VhHomeLiveClassBannerBinding((ConstraintLayout) rootView, constraintBanner,
          imgJoinNow, imgliveIcon, llCourseDetails, llMainLayout, tvLiveClassBannerSubTitle,
          tvLiveClassBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
