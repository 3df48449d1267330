/*
 * Binds the vh_home_user_profile layout, whose CardView root holds two ImageViews, three
 * RelativeLayouts, a LinearLayout and three TextViews. The inflate overloads produce the view tree
 * and pass it to bind. bind resolves nine child ids one after another and constructs the binding
 * only when every one is found. Because the constructor is private, each instance comes out of
 * bind with all fields non-null; a missing id instead surfaces as a NullPointerException naming
 * that resource.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class VhHomeUserProfileBinding implements ViewBinding {
  /**
   * The root card itself, returned by getRoot. Unlike the other fields, it is not found by id but
   * taken from the view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgEditProfileIcon;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final RelativeLayout loadingPanelInfo;

  @NonNull
  public final LinearLayout rlBasicInfo;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlMainHolder;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private VhHomeUserProfileBinding(@NonNull CardView rootView,
      @NonNull ImageView imgEditProfileIcon, @NonNull ImageView imgProfile,
      @NonNull RelativeLayout loadingPanelInfo, @NonNull LinearLayout rlBasicInfo,
      @NonNull RelativeLayout rlImage, @NonNull RelativeLayout rlMainHolder,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.imgEditProfileIcon = imgEditProfileIcon;
    this.imgProfile = imgProfile;
    this.loadingPanelInfo = loadingPanelInfo;
    this.rlBasicInfo = rlBasicInfo;
    this.rlImage = rlImage;
    this.rlMainHolder = rlMainHolder;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the root card are not turned into layout
   * params until the view is added to a container.
   */
  @NonNull
  public static VhHomeUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated unattached and then
   * appended with addView, which places it after any existing children.
   */
  @NonNull
  public static VhHomeUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_home_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeUserProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order from img_edit_profile_icon to tv_phone. If both tv_name and
    // tv_phone were missing, only tv_name would be reported, because the first failure ends the
    // block.
    missingId: {
      id = R.id.img_edit_profile_icon;
      ImageView imgEditProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEditProfileIcon == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.loadingPanelInfo;
      RelativeLayout loadingPanelInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanelInfo == null) {
        break missingId;
      }

      id = R.id.rl_basic_info;
      LinearLayout rlBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBasicInfo == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_main_holder;
      RelativeLayout rlMainHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlMainHolder == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The CardView cast of the root happens only after all nine lookups succeed. A wrong root
      // type therefore shows up here as ClassCastException, not as a missing-view error.
      return new VhHomeUserProfileBinding((CardView) rootView, imgEditProfileIcon, imgProfile,
          loadingPanelInfo, rlBasicInfo, rlImage, rlMainHolder, tvEmail, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
