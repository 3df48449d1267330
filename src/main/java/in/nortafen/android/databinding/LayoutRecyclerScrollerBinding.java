/*
 * Binds a layout whose LinearLayout root, also exposed as linearCollectionHolder, contains a
 * RecyclerView. bind casts the root and looks up the RecyclerView by id, throwing a
 * NullPointerException with its resource name if it is absent. inflate builds the tree and passes
 * it to bind.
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

public final class LayoutRecyclerScrollerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final LinearLayout linearCollectionHolder;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutRecyclerScrollerBinding(@NonNull LinearLayout rootView,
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
  public static LayoutRecyclerScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; with attachToParent true, addView attaches it and parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_recycler_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerScrollerBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, control breaks out to the error below.
    int id;
    missingId: {
      // The root cast runs first, so a root that is not a LinearLayout throws ClassCastException
      // before the RecyclerView check.
      LinearLayout linearCollectionHolder = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutRecyclerScrollerBinding((LinearLayout) rootView, linearCollectionHolder,
          recyclerView);
    }
    // This point is reached only when the RecyclerView lookup fails, so id is always
    // R.id.recyclerView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
