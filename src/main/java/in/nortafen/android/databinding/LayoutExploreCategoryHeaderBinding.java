/*
 * Binds a layout whose only named view is its RelativeLayout root, so bind performs no child
 * lookup at all. It checks the view for null, casts it once, and stores it both as the root and as
 * the container field.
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

/**
 * A view binding class for the layout layout_explore_category_header.xml.
 * This class replaces the usage of findViewById() for interacting with Views.
 */
public final class LayoutExploreCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID container.
   */
  @NonNull
  public final RelativeLayout container;

  private LayoutExploreCategoryHeaderBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutExploreCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExploreCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_explore_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExploreCategoryHeaderBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup follows that would fail on a null view; without this
    // check, casting null succeeds and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and getRoot() therefore return the same object; a view that is not a
    // RelativeLayout throws ClassCastException here.
    RelativeLayout container = (RelativeLayout) rootView;

    return new LayoutExploreCategoryHeaderBinding((RelativeLayout) rootView, container);
  }
}
