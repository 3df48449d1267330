/*
 * Holds typed references to the views of the bottom_sheet_product_variant layout: a
 * CoordinatorLayout root with a LinearLayout, a RecyclerView and two TextViews. Both inflate
 * overloads end in bind. bind looks up every child by id in a fixed order and either returns an
 * instance with all fields set or throws an exception naming the first id it could not find.
 * Callers place the tree with getRoot and reach its parts through the public fields, which never
 * change after construction.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class BottomSheetProductVariantBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RecyclerView recyclerviewProductVariant;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textLabelCountry;

  private BottomSheetProductVariantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull RecyclerView recyclerviewProductVariant,
      @NonNull TextView textCancel, @NonNull TextView textLabelCountry) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.recyclerviewProductVariant = recyclerviewProductVariant;
    this.textCancel = textCancel;
    this.textLabelCountry = textLabelCountry;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductVariantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root stays detached, and the inflater has no container to derive
    // its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens through addView below. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_product_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductVariantBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      // Lookups run in this order, so when several views are missing only the first one, starting
      // with bottom_sheet, is reported.
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.recyclerview_product_variant;
      RecyclerView recyclerviewProductVariant = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProductVariant == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_label_country;
      TextView textLabelCountry = ViewBindings.findChildViewById(rootView, id);
      if (textLabelCountry == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // CoordinatorLayout throws a ClassCastException here rather than the missing-view error.
      return new BottomSheetProductVariantBinding((CoordinatorLayout) rootView, bottomSheet,
          recyclerviewProductVariant, textCancel, textLabelCountry);
    }
    // Control reaches this line only through a break, so id holds the lookup that failed.
    // getResourceName turns that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
