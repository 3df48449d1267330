/*
 * Holds direct references to the views of the course_show_screen_activity_appbar_details layout,
 * so callers read fields instead of searching the tree. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order, wraps the actionButtonHolder subtree in its
 * own CourseShowScreenActivityActionButtonBinding, and only then calls the private constructor. If
 * any lookup returns null, bind throws a NullPointerException naming the missing resource id, so
 * an instance is built only when every view was found.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CourseShowScreenActivityAppbarDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a plain view: a nested binding built from the view with id actionButtonHolder, which gives
   * access to that subtree's own views.
   */
  @NonNull
  public final CourseShowScreenActivityActionButtonBinding actionButtonHolder;

  @NonNull
  public final ConstraintLayout clCategoryNameAndRatingHolder;

  @NonNull
  public final LinearLayout llCategoryNameHolder;

  @NonNull
  public final LinearLayout llRatingHolder;

  @NonNull
  public final RelativeLayout rlAlertBannerHolder;

  @NonNull
  public final TextView tvAlertBannerMessage;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCurrentRatingCount;

  @NonNull
  public final TextView tvShortDescription;

  private CourseShowScreenActivityAppbarDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CourseShowScreenActivityActionButtonBinding actionButtonHolder,
      @NonNull ConstraintLayout clCategoryNameAndRatingHolder,
      @NonNull LinearLayout llCategoryNameHolder, @NonNull LinearLayout llRatingHolder,
      @NonNull RelativeLayout rlAlertBannerHolder, @NonNull TextView tvAlertBannerMessage,
      @NonNull TextView tvCategoryName, @NonNull TextView tvCourseName,
      @NonNull TextView tvCurrentRatingCount, @NonNull TextView tvShortDescription) {
    this.rootView = rootView;
    this.actionButtonHolder = actionButtonHolder;
    this.clCategoryNameAndRatingHolder = clCategoryNameAndRatingHolder;
    this.llCategoryNameHolder = llCategoryNameHolder;
    this.llRatingHolder = llRatingHolder;
    this.rlAlertBannerHolder = rlAlertBannerHolder;
    this.tvAlertBannerMessage = tvAlertBannerMessage;
    this.tvCategoryName = tvCategoryName;
    this.tvCourseName = tvCourseName;
    this.tvCurrentRatingCount = tvCurrentRatingCount;
    this.tvShortDescription = tvShortDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenActivityAppbarDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenActivityAppbarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.course_show_screen_activity_appbar_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenActivityAppbarDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any break leaves the block with id still holding the last id tried, and the code after the
    // block turns that id into a message. Example: if every view up to tvCategoryName is found but
    // tvCourseName is absent, the break after that lookup fires and the message ends with the full
    // resource name for tvCourseName.
    missingId: {
      id = R.id.actionButtonHolder;
      View actionButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonHolder == null) {
        break missingId;
      }
      // Exceptions from this nested bind propagate straight to the caller, so none of the lookups
      // below run in that case.
      CourseShowScreenActivityActionButtonBinding binding_actionButtonHolder = CourseShowScreenActivityActionButtonBinding.bind(actionButtonHolder);

      id = R.id.clCategoryNameAndRatingHolder;
      ConstraintLayout clCategoryNameAndRatingHolder = ViewBindings.findChildViewById(rootView, id);
      if (clCategoryNameAndRatingHolder == null) {
        break missingId;
      }

      id = R.id.llCategoryNameHolder;
      LinearLayout llCategoryNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryNameHolder == null) {
        break missingId;
      }

      id = R.id.llRatingHolder;
      LinearLayout llRatingHolder = ViewBindings.findChildViewById(rootView, id);
      if (llRatingHolder == null) {
        break missingId;
      }

      id = R.id.rlAlertBannerHolder;
      RelativeLayout rlAlertBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlAlertBannerHolder == null) {
        break missingId;
      }

      id = R.id.tvAlertBannerMessage;
      TextView tvAlertBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertBannerMessage == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCurrentRatingCount;
      TextView tvCurrentRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRatingCount == null) {
        break missingId;
      }

      id = R.id.tvShortDescription;
      TextView tvShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShortDescription == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout, and any other root type throws ClassCastException.
      return new CourseShowScreenActivityAppbarDetailsBinding((LinearLayout) rootView,
          binding_actionButtonHolder, clCategoryNameAndRatingHolder, llCategoryNameHolder,
          llRatingHolder, rlAlertBannerHolder, tvAlertBannerMessage, tvCategoryName, tvCourseName,
          tvCurrentRatingCount, tvShortDescription);
    }
    // getResourceName returns the qualified form package:type/entry and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
