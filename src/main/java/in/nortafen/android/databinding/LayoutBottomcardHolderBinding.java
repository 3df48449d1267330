/*
 * Wraps the layout_bottomcard_holder layout, whose only exposed view is its RelativeLayout root,
 * so the binding holds that root and nothing else. inflate builds the tree and passes it to bind,
 * which needs no child lookups.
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

public final class LayoutBottomcardHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutBottomcardHolderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomcardHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomcardHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottomcard_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomcardHolderBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation, and it names rootView
    // in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RelativeLayout.
    return new LayoutBottomcardHolderBinding((RelativeLayout) rootView);
  }
}
