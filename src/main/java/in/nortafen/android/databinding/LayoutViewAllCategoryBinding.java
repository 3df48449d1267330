/*
 * Binds the layout_view_all_category layout to typed fields for fifteen of its child views plus
 * the RelativeLayout root. inflate inflates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind looks up each child by id in field order and constructs the binding only
 * when all are present. On the first absent id it throws a NullPointerException naming that
 * resource, so callers get either a complete binding or none.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutViewAllCategoryBinding implements ViewBinding {
  /**
   * This is the root passed to bind, exposed through getRoot; bind casts the supplied view to
   * RelativeLayout, so the root must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewCourse;

  @NonNull
  public final LinearLayout courseTileHolder;

  @NonNull
  public final ImageView imageCourseCount;

  @NonNull
  public final ImageView imageviewCourseCoverImage;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final LinearLayout llCourseCountHolder;

  @NonNull
  public final ImageView ratingStar1;

  /**
   * The field is typed ConstraintLayout, so the view under relative_bottom must be a
   * ConstraintLayout. Any other type fails the implicit cast in bind.
   */
  @NonNull
  public final ConstraintLayout relativeBottom;

  @NonNull
  public final RelativeLayout relativeCourseCard;

  /**
   * The field is typed LinearLayout, and bind's lookup for relative_rating is cast to that type,
   * so the layout's view must match it.
   */
  @NonNull
  public final LinearLayout relativeRating;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textviewCourseCount;

  @NonNull
  public final TextView textviewCourseTitle;

  @NonNull
  public final TextView tvCancelledPrice;

  @NonNull
  public final TextView tvFinalPrice;

  /**
   * Assigns every argument unchanged; bind alone calls it, after each lookup has returned a
   * non-null view.
   */
  private LayoutViewAllCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewCourse, @NonNull LinearLayout courseTileHolder,
      @NonNull ImageView imageCourseCount, @NonNull ImageView imageviewCourseCoverImage,
      @NonNull LinearLayout linearDetails, @NonNull LinearLayout llCourseCountHolder,
      @NonNull ImageView ratingStar1, @NonNull ConstraintLayout relativeBottom,
      @NonNull RelativeLayout relativeCourseCard, @NonNull LinearLayout relativeRating,
      @NonNull TextView textViewRating, @NonNull TextView textviewCourseCount,
      @NonNull TextView textviewCourseTitle, @NonNull TextView tvCancelledPrice,
      @NonNull TextView tvFinalPrice) {
    this.rootView = rootView;
    this.cardViewCourse = cardViewCourse;
    this.courseTileHolder = courseTileHolder;
    this.imageCourseCount = imageCourseCount;
    this.imageviewCourseCoverImage = imageviewCourseCoverImage;
    this.linearDetails = linearDetails;
    this.llCourseCountHolder = llCourseCountHolder;
    this.ratingStar1 = ratingStar1;
    this.relativeBottom = relativeBottom;
    this.relativeCourseCard = relativeCourseCard;
    this.relativeRating = relativeRating;
    this.textViewRating = textViewRating;
    this.textviewCourseCount = textviewCourseCount;
    this.textviewCourseTitle = textviewCourseTitle;
    this.tvCancelledPrice = tvCancelledPrice;
    this.tvFinalPrice = tvFinalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params from
    // it while still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.layout_view_all_category, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it. Attaching
    // happens before bind, so the view stays added even if binding throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewAllCategoryBinding bind(@NonNull View rootView) {
    // Each lookup leaves this block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_view_course;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches; the result is cast to the declared local type.
      CardView cardViewCourse = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCourse == null) {
        break missingId;
      }

      id = R.id.course_tile_holder;
      LinearLayout courseTileHolder = ViewBindings.findChildViewById(rootView, id);
      if (courseTileHolder == null) {
        break missingId;
      }

      id = R.id.image_course_count;
      ImageView imageCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCourseCount == null) {
        break missingId;
      }

      id = R.id.imageview_course_cover_image;
      ImageView imageviewCourseCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCourseCoverImage == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.ll_course_count_holder;
      LinearLayout llCourseCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (llCourseCountHolder == null) {
        break missingId;
      }

      id = R.id.ratingStar1;
      ImageView ratingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar1 == null) {
        break missingId;
      }

      id = R.id.relative_bottom;
      // The generic result is cast to ConstraintLayout on assignment, so a view of another type
      // under this id throws a ClassCastException instead of being reported as missing.
      ConstraintLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      id = R.id.relative_course_card;
      RelativeLayout relativeCourseCard = ViewBindings.findChildViewById(rootView, id);
      if (relativeCourseCard == null) {
        break missingId;
      }

      id = R.id.relative_rating;
      LinearLayout relativeRating = ViewBindings.findChildViewById(rootView, id);
      if (relativeRating == null) {
        break missingId;
      }

      id = R.id.textView_rating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textview_course_count;
      TextView textviewCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCourseCount == null) {
        break missingId;
      }

      id = R.id.textview_course_title;
      TextView textviewCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancelled_price;
      TextView tvCancelledPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledPrice == null) {
        break missingId;
      }

      id = R.id.tv_final_price;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      // relativeCourseCard is the inner RelativeLayout with that id, not the root.
      return new LayoutViewAllCategoryBinding((RelativeLayout) rootView, cardViewCourse,
          courseTileHolder, imageCourseCount, imageviewCourseCoverImage, linearDetails,
          llCourseCountHolder, ratingStar1, relativeBottom, relativeCourseCard, relativeRating,
          textViewRating, textviewCourseCount, textviewCourseTitle, tvCancelledPrice, tvFinalPrice);
    }
    // The resource name is resolved only on this failure path, turning the id left by the last
    // lookup into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive a NullPointerException whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
