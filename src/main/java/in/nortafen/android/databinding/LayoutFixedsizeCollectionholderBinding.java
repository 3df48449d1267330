/*
 * Holds the root of the fixed-size collection-holder layout, which must be a RelativeLayout, and
 * looks up no child views. Both inflate overloads end in bind, so every instance is built the same
 * way, whether it wraps a freshly inflated view or an existing one.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

import java.util.Objects;

public final class LayoutFixedsizeCollectionholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutFixedsizeCollectionholderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFixedsizeCollectionholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFixedsizeCollectionholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching happens below, so the same bind path
    // runs either way.
    View root = inflater.inflate(R.layout.layout_fixedsize_collectionholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFixedsizeCollectionholderBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type fails this cast with ClassCastException.
    return new LayoutFixedsizeCollectionholderBinding((RelativeLayout) rootView);
  }
}
