/*
 * Binds the settings layout to typed view references. inflate builds R.layout.activity_settings
 * and passes the root to bind, which finds eight descendant views by id. bind wraps them with the
 * ConstraintLayout root in an object whose fields are all final. The views are two LinearLayouts,
 * a Button, two RelativeLayouts and three TextViews. Binding either returns with every field set
 * or throws a NullPointerException naming the first absent id, in the order the lookups appear.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to this type only in its final return, so a
   * root of another type fails with ClassCastException after all eight lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMainContentHolder;

  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RelativeLayout rlLoadingHolder;

  @NonNull
  public final RelativeLayout rlRetryHolder;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvTmBuildNumber;

  /**
   * Private: only bind creates instances, and it does so after all eight lookups succeeded.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMainContentHolder, @NonNull LinearLayout relativeHeader,
      @NonNull Button retryButton, @NonNull RelativeLayout rlLoadingHolder,
      @NonNull RelativeLayout rlRetryHolder, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCountryName, @NonNull TextView tvTmBuildNumber) {
    this.rootView = rootView;
    this.llMainContentHolder = llMainContentHolder;
    this.relativeHeader = relativeHeader;
    this.retryButton = retryButton;
    this.rlLoadingHolder = rlLoadingHolder;
    this.rlRetryHolder = rlRetryHolder;
    this.tvAppVersion = tvAppVersion;
    this.tvCountryName = tvCountryName;
    this.tvTmBuildNumber = tvTmBuildNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout parameters; attaching happens through addView
   * below. That makes a non-null parent necessary whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which bind then searches and
    // casts; passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    // Example: a root lacking both rl_retry_holder and tv_app_version breaks at rl_retry_holder,
    // the fifth lookup, so the message names only that id.
    missingId: {
      id = R.id.ll_main_content_holder;
      LinearLayout llMainContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainContentHolder == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.rl_loading_holder;
      RelativeLayout rlLoadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingHolder == null) {
        break missingId;
      }

      id = R.id.rl_retry_holder;
      RelativeLayout rlRetryHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlRetryHolder == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_tm_build_number;
      TextView tvTmBuildNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTmBuildNumber == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ConstraintLayout) rootView, llMainContentHolder,
          relativeHeader, retryButton, rlLoadingHolder, rlRetryHolder, tvAppVersion, tvCountryName,
          tvTmBuildNumber);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message. An
    // id unknown to these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
