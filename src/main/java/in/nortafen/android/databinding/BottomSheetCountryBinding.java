/*
 * Binds the bottom_sheet_country layout: a LinearLayout root holding a RecyclerView and a
 * TextView, both required. inflate builds the tree and defers to bind, which looks up
 * recyclerview_country before text_cancel. A missing id ends binding with a NullPointerException
 * that names it.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class BottomSheetCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as found; nothing here sets an adapter or layout manager, so the RecyclerView shows no
   * items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView recyclerviewCountry;

  @NonNull
  public final TextView textCancel;

  private BottomSheetCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewCountry, @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.recyclerviewCountry = recyclerviewCountry;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters; attaching is done by addView afterwards,
   * so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static BottomSheetCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCountryBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.recyclerview_country;
      RecyclerView recyclerviewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCountry == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups, so a root of another type raises
      // ClassCastException rather than the missing-view exception.
      return new BottomSheetCountryBinding((LinearLayout) rootView, recyclerviewCountry,
          textCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
