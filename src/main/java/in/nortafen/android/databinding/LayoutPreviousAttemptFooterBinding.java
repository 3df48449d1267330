/*
 * Wraps the inflated footer layout, whose root is the only view it holds. inflate inflates the
 * resource and passes the root to bind, which rejects null and casts the root to LinearLayout
 * before constructing the binding.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

public final class LayoutPreviousAttemptFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPreviousAttemptFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviousAttemptFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviousAttemptFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_previous_attempt_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviousAttemptFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made; a root that is not a LinearLayout fails here with
    // ClassCastException.
    return new LayoutPreviousAttemptFooterBinding((LinearLayout) rootView);
  }
}
