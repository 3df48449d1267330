/*
 * Binds a list layout whose LinearLayout root also serves as the linear_collection_holder field
 * and which contains one RecyclerView. bind takes the holder straight from the root, looks up the
 * RecyclerView beneath it, and throws with the view's resource name if it is missing.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * A view binding class for the layout layout_explore_recycler_scroller.xml.
 * This class replaces the usage of findViewById() for interacting with Views.
 */
public final class LayoutExploreRecyclerScrollerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the ID linear_collection_holder.
   */
  @NonNull
  public final LinearLayout linearCollectionHolder;

  /**
   * The view with the ID recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutExploreRecyclerScrollerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearCollectionHolder, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.linearCollectionHolder = linearCollectionHolder;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExploreRecyclerScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExploreRecyclerScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_explore_recycler_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExploreRecyclerScrollerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for the holder because it is the root itself, cast once. So
      // linearCollectionHolder and getRoot() refer to the same object, and a root of another class
      // fails here, before the RecyclerView search.
      LinearLayout linearCollectionHolder = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // This lookup is the only check that can take the missingId break, so whenever the exception
      // message appears it names recyclerView.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutExploreRecyclerScrollerBinding((LinearLayout) rootView,
          linearCollectionHolder, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
