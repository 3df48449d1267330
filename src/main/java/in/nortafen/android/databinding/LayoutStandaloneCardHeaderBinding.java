/*
 * Binds the layout_standalone_card_header layout, whose only bound view is its RelativeLayout
 * root, so container and getRoot return the same object. The inflate overloads inflate the layout
 * and pass the root to bind, which checks it for null and casts it without any child lookup.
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

public final class LayoutStandaloneCardHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private LayoutStandaloneCardHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStandaloneCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStandaloneCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_standalone_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStandaloneCardHeaderBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the binding would hold null in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container, so a root that is not a RelativeLayout throws a
    // ClassCastException here.
    RelativeLayout container = (RelativeLayout) rootView;

    return new LayoutStandaloneCardHeaderBinding((RelativeLayout) rootView, container);
  }
}
