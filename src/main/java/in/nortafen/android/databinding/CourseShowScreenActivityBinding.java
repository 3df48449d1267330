/*
 * Binds the top-level course_show_screen_activity layout. Its RelativeLayout root holds an app
 * bar, a bottom action holder, a failure panel with its error text, a full-screen loading overlay
 * and a ViewPager for tab content. Three of those children are wrapped in nested binding classes.
 * bind resolves this layout's ids in order and, for the three nested ones, passes the found view
 * to that class's bind. Any missing id stops the chain with a NullPointerException naming it, and
 * a nested bind may also throw before later ids are tried.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.nortafen.android.R;

public final class CourseShowScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the view with id appbar; reach its inner views through this object rather
   * than through the root.
   */
  @NonNull
  public final CourseShowScreenActivityAppbarBinding appbar;

  @NonNull
  public final CourseShowScreenActivityBottomActionHolderBinding bottomActionHolder;

  @NonNull
  public final ConstraintLayout clFailedToLoadCourseDetails;

  /**
   * Nested binding whose getRoot and flFullScreenLoadingRoot are the same overlay view, alongside
   * its tvCourseNameOnOverlay text.
   */
  @NonNull
  public final CourseShowScreenActivityFullscreenLoadingOverlayBinding fullscreenLoadingOverlay;

  @NonNull
  public final AppCompatTextView tvFailedToLoadCourseDetailsErrorMessage;

  @NonNull
  public final ViewPager vpTabContent;

  private CourseShowScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CourseShowScreenActivityAppbarBinding appbar,
      @NonNull CourseShowScreenActivityBottomActionHolderBinding bottomActionHolder,
      @NonNull ConstraintLayout clFailedToLoadCourseDetails,
      @NonNull CourseShowScreenActivityFullscreenLoadingOverlayBinding fullscreenLoadingOverlay,
      @NonNull AppCompatTextView tvFailedToLoadCourseDetailsErrorMessage,
      @NonNull ViewPager vpTabContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomActionHolder = bottomActionHolder;
    this.clFailedToLoadCourseDetails = clFailedToLoadCourseDetails;
    this.fullscreenLoadingOverlay = fullscreenLoadingOverlay;
    this.tvFailedToLoadCourseDetailsErrorMessage = tvFailedToLoadCourseDetailsErrorMessage;
    this.vpTabContent = vpTabContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given. The root is attached only by the addView
    // call below, which requires a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.course_show_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Exceptions from this nested bind propagate immediately, so bottomActionHolder and later
      // ids are never checked in that case.
      CourseShowScreenActivityAppbarBinding binding_appbar = CourseShowScreenActivityAppbarBinding.bind(appbar);

      id = R.id.bottomActionHolder;
      View bottomActionHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionHolder == null) {
        break missingId;
      }
      CourseShowScreenActivityBottomActionHolderBinding binding_bottomActionHolder = CourseShowScreenActivityBottomActionHolderBinding.bind(bottomActionHolder);

      id = R.id.clFailedToLoadCourseDetails;
      ConstraintLayout clFailedToLoadCourseDetails = ViewBindings.findChildViewById(rootView, id);
      if (clFailedToLoadCourseDetails == null) {
        break missingId;
      }

      // This id is in snake case, unlike the field it fills, so the layout must be searched for
      // fullscreen_loading_overlay.
      id = R.id.fullscreen_loading_overlay;
      View fullscreenLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenLoadingOverlay == null) {
        break missingId;
      }
      CourseShowScreenActivityFullscreenLoadingOverlayBinding binding_fullscreenLoadingOverlay = CourseShowScreenActivityFullscreenLoadingOverlayBinding.bind(fullscreenLoadingOverlay);

      id = R.id.tvFailedToLoadCourseDetailsErrorMessage;
      AppCompatTextView tvFailedToLoadCourseDetailsErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedToLoadCourseDetailsErrorMessage == null) {
        break missingId;
      }

      id = R.id.vpTabContent;
      ViewPager vpTabContent = ViewBindings.findChildViewById(rootView, id);
      if (vpTabContent == null) {
        break missingId;
      }

      // Reached only when all six ids resolved; a root that is not a RelativeLayout fails at this
      // cast.
      return new CourseShowScreenActivityBinding((RelativeLayout) rootView, binding_appbar,
          binding_bottomActionHolder, clFailedToLoadCourseDetails, binding_fullscreenLoadingOverlay,
          tvFailedToLoadCourseDetailsErrorMessage, vpTabContent);
    }
    // id still holds the value assigned just before the failing lookup; for example, it is
    // R.id.vpTabContent when only the ViewPager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
