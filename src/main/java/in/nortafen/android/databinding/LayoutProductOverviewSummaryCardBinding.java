/*
 * Binds a card layout whose root CardView is exposed both through getRoot and as cardView, plus
 * one RecyclerView found by id. inflate inflates the resource and hands the root to bind, which
 * throws a NullPointerException naming rvFeatures if that view is absent.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutProductOverviewSummaryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken by a cast in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView rvFeatures;

  private LayoutProductOverviewSummaryCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull RecyclerView rvFeatures) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvFeatures = rvFeatures;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductOverviewSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductOverviewSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_overview_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductOverviewSummaryCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a CardView fails here with
      // ClassCastException before any id check.
      CardView cardView = (CardView) rootView;

      id = R.id.rvFeatures;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      return new LayoutProductOverviewSummaryCardBinding((CardView) rootView, cardView, rvFeatures);
    }
    // Only rvFeatures can reach this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
