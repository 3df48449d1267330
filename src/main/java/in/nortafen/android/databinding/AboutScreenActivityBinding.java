/*
 * Wraps the inflated about screen layout in one object holding direct references to its back
 * ImageView and seven LinearLayout children, so callers do not repeat view lookups. Both inflate
 * overloads load R.layout.about_screen_activity and hand the root to bind. bind resolves each
 * required child by ID and is the only path to the private constructor. It can also wrap a view
 * inflated elsewhere. Every field is final, so the references never change once the binding
 * exists.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class AboutScreenActivityBinding implements ViewBinding {
  /**
   * The view that inflate produced or bind received; bind casts it to ConstraintLayout, so a root
   * of another type fails with ClassCastException before any binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llCancellationRefunds;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llMainContentHolder;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llTermsCondition;

  @NonNull
  public final LinearLayout relativeHeader;

  private AboutScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewButtonUp, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llCancellationRefunds, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llMainContentHolder, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llTermsCondition, @NonNull LinearLayout relativeHeader) {
    this.rootView = rootView;
    this.imageViewButtonUp = imageViewButtonUp;
    this.llAboutUs = llAboutUs;
    this.llCancellationRefunds = llCancellationRefunds;
    this.llContactUs = llContactUs;
    this.llMainContentHolder = llMainContentHolder;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llTermsCondition = llTermsCondition;
    this.relativeHeader = relativeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params and the inflater
    // returns the root itself rather than the parent; addView below does the attaching. A true
    // attachToParent with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.about_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutScreenActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing. Lookups run in this fixed order, so if several views are absent only the first one
    // checked here is reported.
    missingId: {
      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_cancellation_refunds;
      LinearLayout llCancellationRefunds = ViewBindings.findChildViewById(rootView, id);
      if (llCancellationRefunds == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_main_content_holder;
      LinearLayout llMainContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainContentHolder == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_terms_condition;
      LinearLayout llTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (llTermsCondition == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new AboutScreenActivityBinding((ConstraintLayout) rootView, imageViewButtonUp,
          llAboutUs, llCancellationRefunds, llContactUs, llMainContentHolder, llPrivacyPolicy,
          llTermsCondition, relativeHeader);
    }
    // Turns the numeric id into a readable name in package:type/entry form, so a missing
    // ll_contact_us yields a message ending in id/ll_contact_us.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
