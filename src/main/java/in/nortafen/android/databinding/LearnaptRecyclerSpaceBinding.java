/*
 * Binds a layout in which no child view is referenced, so the only view exposed is its
 * RelativeLayout root, through getRoot. inflate builds the tree and hands it to bind, which does
 * no lookups.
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

public final class LearnaptRecyclerSpaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LearnaptRecyclerSpaceBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnaptRecyclerSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnaptRecyclerSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learnapt_recycler_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnaptRecyclerSpaceBinding bind(@NonNull View rootView) {
    // No child lookup would touch rootView before the cast, so this explicit check is what rejects
    // a null root, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout fails this cast with a ClassCastException.
    return new LearnaptRecyclerSpaceBinding((RelativeLayout) rootView);
  }
}
