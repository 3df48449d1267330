/*
 * Wraps an inflated layout_item_countholder tree in an object that holds typed references to its
 * LinearLayout root and nine other views. Both inflate methods end in bind, which resolves each id
 * in turn and builds the binding only when all of them are found. Unlike the other fields,
 * linearCounts is not searched for: it is the root itself, so rootView and linearCounts always
 * refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * The fields are public and final, so callers read the views directly, and none of the references
 * can be reassigned after construction.
 */
public final class LayoutItemCountholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcComment;

  @NonNull
  public final ImageView imageViewIcRecommendation;

  @NonNull
  public final ImageView imageViewIcViews;

  @NonNull
  public final LinearLayout linearCommentViewHolder;

  @NonNull
  public final LinearLayout linearCounts;

  @NonNull
  public final LinearLayout linearRecommendationViewHolder;

  @NonNull
  public final LinearLayout linearViewCountHolder;

  @NonNull
  public final TextView textViewCommentCount;

  @NonNull
  public final TextView textViewRecommendationCount;

  @NonNull
  public final TextView textViewViewCount;

  private LayoutItemCountholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIcComment, @NonNull ImageView imageViewIcRecommendation,
      @NonNull ImageView imageViewIcViews, @NonNull LinearLayout linearCommentViewHolder,
      @NonNull LinearLayout linearCounts, @NonNull LinearLayout linearRecommendationViewHolder,
      @NonNull LinearLayout linearViewCountHolder, @NonNull TextView textViewCommentCount,
      @NonNull TextView textViewRecommendationCount, @NonNull TextView textViewViewCount) {
    this.rootView = rootView;
    this.imageViewIcComment = imageViewIcComment;
    this.imageViewIcRecommendation = imageViewIcRecommendation;
    this.imageViewIcViews = imageViewIcViews;
    this.linearCommentViewHolder = linearCommentViewHolder;
    // This receives the same object as rootView, so changes made through either field affect one
    // view.
    this.linearCounts = linearCounts;
    this.linearRecommendationViewHolder = linearRecommendationViewHolder;
    this.linearViewCountHolder = linearViewCountHolder;
    this.textViewCommentCount = textViewCommentCount;
    this.textViewRecommendationCount = textViewRecommendationCount;
    this.textViewViewCount = textViewViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCountholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCountholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container while
    // this method keeps control of attachment. addView then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_countholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCountholderBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Each check that fails leaves id set to the id it tried and jumps past the return to the
    // error path.
    missingId: {
      id = R.id.imageView_ic_comment;
      ImageView imageViewIcComment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcComment == null) {
        break missingId;
      }

      id = R.id.imageView_ic_recommendation;
      ImageView imageViewIcRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcRecommendation == null) {
        break missingId;
      }

      id = R.id.imageView_ic_views;
      ImageView imageViewIcViews = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcViews == null) {
        break missingId;
      }

      id = R.id.linear_commentViewHolder;
      LinearLayout linearCommentViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearCommentViewHolder == null) {
        break missingId;
      }

      // This cast runs before the remaining five lookups, so a root that is not a LinearLayout
      // throws ClassCastException even if a later id is also missing.
      LinearLayout linearCounts = (LinearLayout) rootView;

      id = R.id.linear_recommendationViewHolder;
      // The generic lookup casts on assignment, so a view with this id but of another type throws
      // ClassCastException rather than leading to the missing-id error.
      LinearLayout linearRecommendationViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearRecommendationViewHolder == null) {
        break missingId;
      }

      id = R.id.linear_viewCountHolder;
      LinearLayout linearViewCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearViewCountHolder == null) {
        break missingId;
      }

      id = R.id.textView_commentCount;
      TextView textViewCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentCount == null) {
        break missingId;
      }

      id = R.id.textView_recommendationCount;
      TextView textViewRecommendationCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecommendationCount == null) {
        break missingId;
      }

      id = R.id.textView_viewCount;
      TextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null, so no field of the new
      // binding is null.
      return new LayoutItemCountholderBinding((LinearLayout) rootView, imageViewIcComment,
          imageViewIcRecommendation, imageViewIcViews, linearCommentViewHolder, linearCounts,
          linearRecommendationViewHolder, linearViewCountHolder, textViewCommentCount,
          textViewRecommendationCount, textViewViewCount);
    }
    // For example, a missing textView_viewCount leaves id holding that resource, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
