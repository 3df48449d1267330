/*
 * Binds a country row in the bottom-sheet list: a CardView root with a checkmark image, a divider
 * and the country text. bind finds all three below the root in order and throws a
 * NullPointerException naming the first missing id. Both inflate overloads funnel into bind.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutRecyclerCountryBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView checkmark;

  /**
   * This is typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemCountry;

  private LayoutRecyclerCountryBottomSheetBinding(@NonNull CardView rootView,
      @NonNull ImageView checkmark, @NonNull View divider, @NonNull TextView itemCountry) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.divider = divider;
    this.itemCountry = itemCountry;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerCountryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerCountryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_country_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerCountryBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_country;
      TextView itemCountry = ViewBindings.findChildViewById(rootView, id);
      if (itemCountry == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three lookups succeed, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new LayoutRecyclerCountryBottomSheetBinding((CardView) rootView, checkmark, divider,
          itemCountry);
    }
    // id holds the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
