/*
 * Connects the course page's app bar layout to typed references. Three of its parts are themselves
 * bindings: cover, details and tabs. bind finds each part by ID and passes each of those three
 * container views to the matching binding's own bind. That binding checks its own children before
 * this method moves on. The collapsing toolbar, back button and toolbar are plain views. The first
 * failure anywhere, at this level or inside a nested bind, ends with a NullPointerException naming
 * the missing ID.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.nortafen.android.R;

public final class CourseShowScreenActivityAppbarBinding implements ViewBinding {

  @NonNull
  private final AppBarLayout rootView;

  /**
   * These three fields hold nested binding objects, not views; their getRoot calls return the
   * container views found by bind.
   */
  public final CourseShowScreenActivityAppbarCoverBinding appBarCover;

  public final CourseShowScreenActivityAppbarDetailsBinding appBarDetails;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final ImageView ivBackButton;

  public final CourseShowScreenActivityAppbarTabsBinding tabs;

  public final Toolbar toolbar;

  private CourseShowScreenActivityAppbarBinding(@NonNull AppBarLayout rootView,
      @NonNull CourseShowScreenActivityAppbarCoverBinding appBarCover,
      @NonNull CourseShowScreenActivityAppbarDetailsBinding appBarDetails,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView ivBackButton,
      @NonNull CourseShowScreenActivityAppbarTabsBinding tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarCover = appBarCover;
    this.appBarDetails = appBarDetails;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBackButton = ivBackButton;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenActivityAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenActivityAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only shapes LayoutParams, and attachment happens
    // through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.course_show_screen_activity_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenActivityAppbarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup at this level that is in progress. Failures inside a nested bind throw
    // from that bind, with that binding's own missing ID.
    missingId: {
      id = R.id.appBarCover;
      View appBarCover = ViewBindings.findChildViewById(rootView, id);
      if (appBarCover == null) {
        break missingId;
      }
      // The cover binding checks its own children here, before any later ID at this level is
      // looked up. A missing cover image is therefore reported ahead of a missing toolbar.
      CourseShowScreenActivityAppbarCoverBinding binding_appBarCover = CourseShowScreenActivityAppbarCoverBinding.bind(appBarCover);

      id = R.id.appBarDetails;
      View appBarDetails = ViewBindings.findChildViewById(rootView, id);
      if (appBarDetails == null) {
        break missingId;
      }
      CourseShowScreenActivityAppbarDetailsBinding binding_appBarDetails = CourseShowScreenActivityAppbarDetailsBinding.bind(appBarDetails);

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.iv_back_button;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      // Found as a plain View because it is passed on to the tabs binding, which checks its
      // children and the root type it needs.
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      CourseShowScreenActivityAppbarTabsBinding binding_tabs = CourseShowScreenActivityAppbarTabsBinding.bind(tabs);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be an AppBarLayout; any other type throws ClassCastException after all parts
      // have been bound.
      return new CourseShowScreenActivityAppbarBinding((AppBarLayout) rootView, binding_appBarCover,
          binding_appBarDetails, collapsingToolbarLayout, ivBackButton, binding_tabs, toolbar);
    }
    // Only failures at this level reach this line, with id naming the missing part, for example
    // collapsing_toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
