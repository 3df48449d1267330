/*
 * Binds tabbed_search_screen_tabbed_search_fragment_, a layout with no children bound by ID, so
 * the only field is its FrameLayout root. inflate passes the root to bind, which only null-checks
 * and casts it.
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

public final class TabbedSearchScreenTabbedSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TabbedSearchScreenTabbedSearchFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedSearchScreenTabbedSearchFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedSearchScreenTabbedSearchFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tabbed_search_screen_tabbed_search_fragment_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedSearchScreenTabbedSearchFragmentBinding bind(@NonNull View rootView) {
    // With no child lookup to catch a bad argument, a null rootView is rejected here explicitly,
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's type: a view that is not a FrameLayout throws
    // ClassCastException.
    return new TabbedSearchScreenTabbedSearchFragmentBinding((FrameLayout) rootView);
  }
}
