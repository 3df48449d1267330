/*
 * Gives typed access to the layout_collection_status view tree, rooted in a CardView and exposing
 * twelve child views: an ImageView, four LinearLayouts, six TextViews and one plain View.
 * Inflation creates the tree and passes it to bind, which resolves each child by id in declaration
 * order and constructs the holder only when all twelve are present. Every field is final and
 * public, so callers read the views directly, and a binding either covers the full set or is not
 * created at all.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutCollectionStatusBinding implements ViewBinding {
  /**
   * The CardView root returned by getRoot; unlike the other fields it stays private.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgDummy;

  @NonNull
  public final LinearLayout linearCourseCompleted;

  @NonNull
  public final LinearLayout linearCourseProgress;

  @NonNull
  public final LinearLayout linearPaid;

  @NonNull
  public final LinearLayout linearProgressHolder;

  @NonNull
  public final TextView textCollectionPriceDesc;

  @NonNull
  public final TextView textTapHere;

  /**
   * textViewDoneCourseCompletedCount and textviewCourseCompletedCount are distinct fields backed
   * by different ids, textView_done_course_completed_Count and textview_course_completed_count, so
   * changes must target the right one.
   */
  @NonNull
  public final TextView textViewDoneCourseCompletedCount;

  @NonNull
  public final TextView textViewDoneTotalCourseCount;

  @NonNull
  public final TextView textViewTotalCourseCount;

  @NonNull
  public final TextView textviewCourseCompletedCount;

  /**
   * Held as a plain View, so any view class carrying the view_progress id satisfies the lookup.
   */
  @NonNull
  public final View viewProgress;

  /**
   * Argument order must match bind's final constructor call, since several parameters share the
   * TextView and LinearLayout types and a swap would still compile while binding the wrong views.
   */
  private LayoutCollectionStatusBinding(@NonNull CardView rootView, @NonNull ImageView imgDummy,
      @NonNull LinearLayout linearCourseCompleted, @NonNull LinearLayout linearCourseProgress,
      @NonNull LinearLayout linearPaid, @NonNull LinearLayout linearProgressHolder,
      @NonNull TextView textCollectionPriceDesc, @NonNull TextView textTapHere,
      @NonNull TextView textViewDoneCourseCompletedCount,
      @NonNull TextView textViewDoneTotalCourseCount,
      @NonNull TextView textViewTotalCourseCount, @NonNull TextView textviewCourseCompletedCount,
      @NonNull View viewProgress) {
    this.rootView = rootView;
    this.imgDummy = imgDummy;
    this.linearCourseCompleted = linearCourseCompleted;
    this.linearCourseProgress = linearCourseProgress;
    this.linearPaid = linearPaid;
    this.linearProgressHolder = linearProgressHolder;
    this.textCollectionPriceDesc = textCollectionPriceDesc;
    this.textTapHere = textTapHere;
    this.textViewDoneCourseCompletedCount = textViewDoneCourseCompletedCount;
    this.textViewDoneTotalCourseCount = textViewDoneTotalCourseCount;
    this.textViewTotalCourseCount = textViewTotalCourseCount;
    this.textviewCourseCompletedCount = textviewCourseCompletedCount;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is decided by the flag below, and a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_collection_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionStatusBinding bind(@NonNull View rootView) {
    // 'id' holds the view being looked up, so a failed lookup can report which one is missing.
    int id;
    // Twelve lookups run in order, each assigning id first. For example, if text_tap_here is
    // missing, the six earlier lookups succeed, the seventh breaks out and the remaining five are
    // never searched.
    missingId: {
      id = R.id.imgDummy;
      ImageView imgDummy = ViewBindings.findChildViewById(rootView, id);
      if (imgDummy == null) {
        break missingId;
      }

      id = R.id.linearCourseCompleted;
      LinearLayout linearCourseCompleted = ViewBindings.findChildViewById(rootView, id);
      if (linearCourseCompleted == null) {
        break missingId;
      }

      id = R.id.linear_course_progress;
      LinearLayout linearCourseProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearCourseProgress == null) {
        break missingId;
      }

      id = R.id.linearPaid;
      LinearLayout linearPaid = ViewBindings.findChildViewById(rootView, id);
      if (linearPaid == null) {
        break missingId;
      }

      id = R.id.linear_progressHolder;
      LinearLayout linearProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressHolder == null) {
        break missingId;
      }

      id = R.id.text_collection_price_desc;
      TextView textCollectionPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCollectionPriceDesc == null) {
        break missingId;
      }

      id = R.id.text_tap_here;
      TextView textTapHere = ViewBindings.findChildViewById(rootView, id);
      if (textTapHere == null) {
        break missingId;
      }

      id = R.id.textView_done_course_completed_Count;
      TextView textViewDoneCourseCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoneCourseCompletedCount == null) {
        break missingId;
      }

      id = R.id.textView_done_total_course_count;
      TextView textViewDoneTotalCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDoneTotalCourseCount == null) {
        break missingId;
      }

      id = R.id.textView_total_course_count;
      TextView textViewTotalCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCourseCount == null) {
        break missingId;
      }

      id = R.id.textview_course_completed_count;
      TextView textviewCourseCompletedCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewCourseCompletedCount == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, so bind accepts only
      // trees whose root is a CardView.
      return new LayoutCollectionStatusBinding((CardView) rootView, imgDummy, linearCourseCompleted,
          linearCourseProgress, linearPaid, linearProgressHolder, textCollectionPriceDesc,
          textTapHere, textViewDoneCourseCompletedCount, textViewDoneTotalCourseCount,
          textViewTotalCourseCount, textviewCourseCompletedCount, viewProgress);
    }
    // Reached only through break; getResourceName turns the last assigned id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
