/*
 * Wraps a layout whose FrameLayout root has no children bound by id, so the binding only exposes
 * that root through getRoot, after the usual inflate-then-bind steps.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

public final class CollectionShowScreenDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CollectionShowScreenDashboardFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionShowScreenDashboardFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionShowScreenDashboardFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collection_show_screen_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionShowScreenDashboardFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only validation of rootView. A null
    // argument throws NullPointerException with the message "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new CollectionShowScreenDashboardFragmentBinding((FrameLayout) rootView);
  }
}
