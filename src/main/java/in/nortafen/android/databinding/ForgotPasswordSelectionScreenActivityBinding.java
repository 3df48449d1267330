/*
 * Binds forgot_password_selection_screen_activity and exposes only its LinearLayout root; bind
 * checks for null and casts, with no child lookups.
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

public final class ForgotPasswordSelectionScreenActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ForgotPasswordSelectionScreenActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordSelectionScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordSelectionScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_password_selection_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordSelectionScreenActivityBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check is what stops a null root, with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails with ClassCastException.
    return new ForgotPasswordSelectionScreenActivityBinding((LinearLayout) rootView);
  }
}
