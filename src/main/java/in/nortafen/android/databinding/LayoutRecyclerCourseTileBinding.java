/*
 * Binds the course tile layout: a RelativeLayout root holding cover image, title, count, rating
 * and price views, fourteen typed references in all. inflate builds the tree and passes it to
 * bind. bind checks thirteen ids one after another below the root and takes relativeCourseCard
 * from the root itself. The first absent id stops the chain and is reported by resource name in a
 * NullPointerException, so no instance is built with a missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutRecyclerCourseTileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * This binding has only one star image.
   */
  @NonNull
  public final ImageView ratingStar1;

  /**
   * This is declared as a ConstraintLayout, so if the view with this id is of another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeBottom;

  /**
   * This is the same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout relativeCourseCard;

  /**
   * The view must be a LinearLayout in the layout, or the assignment in bind fails with
   * ClassCastException.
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
   * The constructor is private, so instances come only from bind after every view has been
   * resolved. Arguments must follow field order, since many share a type.
   */
  private LayoutRecyclerCourseTileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout courseTileHolder, @NonNull ImageView imageCourseCount,
      @NonNull ImageView imageviewCourseCoverImage, @NonNull LinearLayout linearDetails,
      @NonNull LinearLayout llCourseCountHolder, @NonNull ImageView ratingStar1,
      @NonNull ConstraintLayout relativeBottom, @NonNull RelativeLayout relativeCourseCard,
      @NonNull LinearLayout relativeRating, @NonNull TextView textViewRating,
      @NonNull TextView textviewCourseCount, @NonNull TextView textviewCourseTitle,
      @NonNull TextView tvCancelledPrice, @NonNull TextView tvFinalPrice) {
    this.rootView = rootView;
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
  public static LayoutRecyclerCourseTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerCourseTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recycler_course_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerCourseTileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The lookup order below decides which missing view is reported when several are absent: the
    // first in this sequence wins.
    missingId: {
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

      // If ratingStar1 and tv_final_price were both missing, the chain stops here, so only
      // R.id.ratingStar1 appears in the message.
      id = R.id.ratingStar1;
      ImageView ratingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar1 == null) {
        break missingId;
      }

      id = R.id.relative_bottom;
      ConstraintLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      // The card is the root, taken by cast because findChildViewById searches only below the
      // root. A root that is not a RelativeLayout throws ClassCastException here, after seven
      // lookups have passed.
      RelativeLayout relativeCourseCard = (RelativeLayout) rootView;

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

      // Arguments follow the constructor's order, and swapping two TextViews of the same type
      // would compile but bind the wrong views.
      return new LayoutRecyclerCourseTileBinding((RelativeLayout) rootView, courseTileHolder,
          imageCourseCount, imageviewCourseCoverImage, linearDetails, llCourseCountHolder,
          ratingStar1, relativeBottom, relativeCourseCard, relativeRating, textViewRating,
          textviewCourseCount, textviewCourseTitle, tvCancelledPrice, tvFinalPrice);
    }
    // This converts the failing id to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
