/*
 * Binds the vh_banner_pager layout, whose ConstraintLayout root doubles as llHolder, plus a single
 * ViewPager child that bind must find before a binding is built.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.nortafen.android.R;

public final class VhBannerPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root here instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout llHolder;

  @NonNull
  public final ViewPager viewPager;

  private VhBannerPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llHolder, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llHolder = llHolder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhBannerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because the root is added with addView
   * after inflating.
   */
  @NonNull
  public static VhBannerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_banner_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast throws ClassCastException before any lookup.
   * view_pager is the only id that can trigger the missing-view exception.
   */
  @NonNull
  public static VhBannerPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout llHolder = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new VhBannerPagerBinding((ConstraintLayout) rootView, llHolder, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
