/*
 * Binds a layout with a LinearLayout root holding one required ImageView and one required
 * TextView. inflate inflates the resource and passes the root to bind. bind looks up
 * ivFeatureIcon, then tvFeatureText, and constructs the binding only when both exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class LayoutProductOverviewSummaryCardFeatuteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFeatureIcon;

  @NonNull
  public final TextView tvFeatureText;

  private LayoutProductOverviewSummaryCardFeatuteItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFeatureIcon, @NonNull TextView tvFeatureText) {
    this.rootView = rootView;
    this.ivFeatureIcon = ivFeatureIcon;
    this.tvFeatureText = tvFeatureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root has no container layout params until it is
   * added somewhere.
   */
  @NonNull
  public static LayoutProductOverviewSummaryCardFeatuteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductOverviewSummaryCardFeatuteItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params. Attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_overview_summary_card_featute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductOverviewSummaryCardFeatuteItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If ivFeatureIcon is missing, the block breaks at once and that id is reported. tvFeatureText
    // is reported only when the first lookup succeeded.
    missingId: {
      id = R.id.ivFeatureIcon;
      ImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.tvFeatureText;
      TextView tvFeatureText = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureText == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new LayoutProductOverviewSummaryCardFeatuteItemBinding((LinearLayout) rootView,
          ivFeatureIcon, tvFeatureText);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
