/*
 * Holds the root of the razor_pay_screen_activity layout and gives callers the inflated view tree
 * through getRoot. The layout has no child views bound by id, so both inflate methods end in bind.
 * bind only checks for null and casts the root to ConstraintLayout.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

import java.util.Objects;

public final class RazorPayScreenActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RazorPayScreenActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RazorPayScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RazorPayScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // attaching is done separately below. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.razor_pay_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RazorPayScreenActivityBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    return new RazorPayScreenActivityBinding((ConstraintLayout) rootView);
  }
}
