/*
 * Wraps the course_show_screen_activity_appbar_tabs layout and exposes its loading indicator and
 * TabLayout as fields once both are found beneath a RelativeLayout root. inflate builds the view
 * tree and hands it to bind. bind looks up the two ids in order and throws a NullPointerException
 * naming the first one not found, so a returned instance always has both references set.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import in.nortafen.android.R;

public final class CourseShowScreenActivityAppbarTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar prTabsLoadingIndicator;

  @NonNull
  public final TabLayout tabLayout;

  private CourseShowScreenActivityAppbarTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar prTabsLoadingIndicator, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.prTabsLoadingIndicator = prTabsLoadingIndicator;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenActivityAppbarTabsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenActivityAppbarTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through the addView below, so
    // attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.course_show_screen_activity_appbar_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenActivityAppbarTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The progress bar is checked first, so when both views are missing the message names
    // prTabsLoadingIndicator.
    missingId: {
      id = R.id.prTabsLoadingIndicator;
      ProgressBar prTabsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (prTabsLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This cast expects the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new CourseShowScreenActivityAppbarTabsBinding((RelativeLayout) rootView,
          prTabsLoadingIndicator, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
