/*
 * Inflates or wraps the collection_show_screen_overview_fragment layout and keeps only its root
 * FrameLayout, exposing no child views. Both inflate overloads end in bind, which checks the root
 * for null and casts it.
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

public final class CollectionShowScreenOverviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CollectionShowScreenOverviewFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionShowScreenOverviewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionShowScreenOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below, and attachToParent true with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.collection_show_screen_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionShowScreenOverviewFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CollectionShowScreenOverviewFragmentBinding((FrameLayout) rootView);
  }
}
