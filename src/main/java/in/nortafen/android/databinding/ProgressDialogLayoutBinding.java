/*
 * Wraps the progress_dialog_layout layout, which has no child views bound here, so the binding
 * holds only its ConstraintLayout root. inflate inflates the layout and, when asked, adds it to
 * the given parent before handing it to bind.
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

public final class ProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ProgressDialogLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A root that is not a
    // ConstraintLayout then fails with ClassCastException on the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new ProgressDialogLayoutBinding((ConstraintLayout) rootView);
  }
}
