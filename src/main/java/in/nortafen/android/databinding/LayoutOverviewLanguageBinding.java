/*
 * Holds the views of layout_overview_language: a CardView root, a collection holder and a language
 * text view. inflate loads the layout and passes its root to bind. bind resolves both children in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutOverviewLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearCollectionHolder;

  @NonNull
  public final TextView tvLanguage;

  private LayoutOverviewLanguageBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearCollectionHolder, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.linearCollectionHolder = linearCollectionHolder;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverviewLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverviewLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_overview_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverviewLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The category overview binding uses the same R.id.linear_collection_holder constant. Each
      // bind searches only below its own root, so the two do not clash.
      id = R.id.linear_collection_holder;
      LinearLayout linearCollectionHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearCollectionHolder == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a CardView.
      return new LayoutOverviewLanguageBinding((CardView) rootView, linearCollectionHolder,
          tvLanguage);
    }
    // id is the lookup that returned null, e.g. R.id.tvLanguage when only the holder was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
