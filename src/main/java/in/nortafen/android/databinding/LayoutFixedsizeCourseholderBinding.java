/*
 * Holds the root of the fixed-size course-holder layout, which must be a LinearLayout, and binds
 * no child views. Both inflate overloads route to bind, which null-checks and casts the root
 * before wrapping it.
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

import java.util.Objects;

public final class LayoutFixedsizeCourseholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFixedsizeCourseholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFixedsizeCourseholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFixedsizeCourseholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent size it.
    // The addView below attaches it only on request.
    View root = inflater.inflate(R.layout.layout_fixedsize_courseholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFixedsizeCourseholderBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, before the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutFixedsizeCourseholderBinding((LinearLayout) rootView);
  }
}
