/*
 * Binds the course_player_cpsection_items_screen_fragment layout: inflate builds the views and
 * passes the root to bind, which finds seven required views under it in a fixed order. The view
 * under the appbar id is wrapped in a LayoutCustomAppbarBinding, and that nested binding is stored
 * instead of the raw view. As soon as one id is missing, the lookups stop and its resource name is
 * thrown in a NullPointerException; otherwise a binding with no null fields is returned.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import in.nortafen.android.R;

public final class CoursePlayerCpsectionItemsScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the view found under the appbar id, not the view itself.
   */
  @NonNull
  public final LayoutCustomAppbarBinding appbar;

  @NonNull
  public final ImageView imageActionDrawer;

  @NonNull
  public final LinearLayout linearProgressBack;

  @NonNull
  public final LinearLayout linearProgressCurrent;

  @NonNull
  public final LinearLayout linearProgressHolder;

  /**
   * A separate view from appbar; both are required and looked up independently.
   */
  @NonNull
  public final RelativeLayout relativeAppbar;

  @NonNull
  public final ViewPager2 viewPagerItems;

  private CoursePlayerCpsectionItemsScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutCustomAppbarBinding appbar, @NonNull ImageView imageActionDrawer,
      @NonNull LinearLayout linearProgressBack, @NonNull LinearLayout linearProgressCurrent,
      @NonNull LinearLayout linearProgressHolder, @NonNull RelativeLayout relativeAppbar,
      @NonNull ViewPager2 viewPagerItems) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageActionDrawer = imageActionDrawer;
    this.linearProgressBack = linearProgressBack;
    this.linearProgressCurrent = linearProgressCurrent;
    this.linearProgressHolder = linearProgressHolder;
    this.relativeAppbar = relativeAppbar;
    this.viewPagerItems = viewPagerItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerCpsectionItemsScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerCpsectionItemsScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.course_player_cpsection_items_screen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerCpsectionItemsScreenFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.appbar;
      // Looked up as a plain View because typed access to it goes through the nested binding built
      // next.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a later missing id in this layout.
      LayoutCustomAppbarBinding binding_appbar = LayoutCustomAppbarBinding.bind(appbar);

      id = R.id.image_action_drawer;
      ImageView imageActionDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imageActionDrawer == null) {
        break missingId;
      }

      id = R.id.linear_progressBack;
      LinearLayout linearProgressBack = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBack == null) {
        break missingId;
      }

      id = R.id.linear_progressCurrent;
      LinearLayout linearProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressCurrent == null) {
        break missingId;
      }

      id = R.id.linear_progressHolder;
      LinearLayout linearProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressHolder == null) {
        break missingId;
      }

      id = R.id.relative_appbar;
      RelativeLayout relativeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (relativeAppbar == null) {
        break missingId;
      }

      id = R.id.viewPager_items;
      ViewPager2 viewPagerItems = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerItems == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw appbar view; the root must be a RelativeLayout for
      // this cast.
      return new CoursePlayerCpsectionItemsScreenFragmentBinding((RelativeLayout) rootView,
          binding_appbar, imageActionDrawer, linearProgressBack, linearProgressCurrent,
          linearProgressHolder, relativeAppbar, viewPagerItems);
    }
    // id holds the last id tried, which is the missing one; it is rendered by name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
