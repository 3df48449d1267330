/*
 * Binds the content_tabbed_search layout: a RelativeLayout root with two required descendants, an
 * overlay FrameLayout and a ViewPager. inflate creates the view tree and passes it to bind, which
 * looks both up by id and stops at the first one missing with a NullPointerException naming it, so
 * a returned binding holds three non-null views.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.nortafen.android.R;

public final class ContentTabbedSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout overlayFrameLayout;

  @NonNull
  public final ViewPager viewPager;

  private ContentTabbedSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout overlayFrameLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.overlayFrameLayout = overlayFrameLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTabbedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment; the caller adds getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTabbedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_tabbed_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTabbedSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // overlayFrameLayout is checked first, so if both ids are absent the message names
      // overlayFrameLayout, not viewPager.
      FrameLayout overlayFrameLayout = ViewBindings.findChildViewById(rootView, id = R.id.overlayFrameLayout);
      if (overlayFrameLayout == null) {
        break missingId;
      }

      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id = R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes only after both lookups succeed, so a missing id is reported before a
      // wrong root type would be.
      return new ContentTabbedSearchBinding((RelativeLayout) rootView, overlayFrameLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
