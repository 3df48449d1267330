/*
 * Connects the app bar's cover layout to typed references for its cover image, promo-video play
 * button, loading spinner and the holder around the button. inflate builds the layout and passes
 * its root to bind. The app bar binding also calls bind on its cover view. bind finds each child
 * by ID in a fixed order and throws a NullPointerException naming the first one that is missing.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CourseShowScreenActivityAppbarCoverBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are final and set once from bind, so each one keeps pointing at the view found when
   * this binding was created.
   */
  public final ImageView ivCoverImage;

  public final ImageView ivPromoVideoPlayButton;

  public final ProgressBar pbPromoVideoLoading;

  public final RelativeLayout rlPromoVideoPlayButtonHolder;

  private CourseShowScreenActivityAppbarCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoverImage, @NonNull ImageView ivPromoVideoPlayButton,
      @NonNull ProgressBar pbPromoVideoLoading,
      @NonNull RelativeLayout rlPromoVideoPlayButtonHolder) {
    this.rootView = rootView;
    this.ivCoverImage = ivCoverImage;
    this.ivPromoVideoPlayButton = ivPromoVideoPlayButton;
    this.pbPromoVideoLoading = pbPromoVideoLoading;
    this.rlPromoVideoPlayButtonHolder = rlPromoVideoPlayButtonHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenActivityAppbarCoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached cover view with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenActivityAppbarCoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, and attachment is done by addView below when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.course_show_screen_activity_appbar_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenActivityAppbarCoverBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at the missing ID and breaks out to the error path. If both
    // ivCoverImage and pbPromoVideoLoading are missing, ivCoverImage is reported.
    missingId: {
      id = R.id.ivCoverImage;
      ImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.ivPromoVideoPlayButton;
      ImageView ivPromoVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.pbPromoVideoLoading;
      ProgressBar pbPromoVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPromoVideoLoading == null) {
        break missingId;
      }

      id = R.id.rlPromoVideoPlayButtonHolder;
      RelativeLayout rlPromoVideoPlayButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoVideoPlayButtonHolder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once all four
      // children are found.
      return new CourseShowScreenActivityAppbarCoverBinding((ConstraintLayout) rootView,
          ivCoverImage, ivPromoVideoPlayButton, pbPromoVideoLoading, rlPromoVideoPlayButtonHolder);
    }
    // When called from the app bar binding, this message names the missing cover child, not the
    // app bar's own ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
