/*
 * Gives typed access to the views of the collection tile layout, so callers can use them without
 * their own ID lookups. Both inflate overloads build the tree from R.layout.layout_collection_tile
 * and pass the root to bind, which can also be used on a tree inflated elsewhere. bind resolves
 * every required view by ID in a fixed order. It either returns a fully populated instance or
 * throws at the first ID it cannot find, so a caller never sees a partly filled binding.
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

public final class LayoutCollectionTileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewCollection;

  @NonNull
  public final LinearLayout collectionTileHolder;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final ImageView ratingStar1;

  @NonNull
  public final RelativeLayout relativeBottom;

  /**
   * Not a separate child: bind sets this to the root view itself, so it is always the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout relativeCollectionCard;

  @NonNull
  public final LinearLayout relativeRating;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final TextView textViewCollectionTitle;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textviewCourseCount;

  @NonNull
  public final TextView tvCancelledPrice;

  @NonNull
  public final TextView tvFinalPrice;

  private LayoutCollectionTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewCollection, @NonNull LinearLayout collectionTileHolder,
      @NonNull ImageView ivCoverImage, @NonNull LinearLayout linearDetails,
      @NonNull ImageView ratingStar1, @NonNull RelativeLayout relativeBottom,
      @NonNull ConstraintLayout relativeCollectionCard, @NonNull LinearLayout relativeRating,
      @NonNull RelativeLayout relativeTop, @NonNull TextView textViewCollectionTitle,
      @NonNull TextView textViewRating, @NonNull TextView textviewCourseCount,
      @NonNull TextView tvCancelledPrice, @NonNull TextView tvFinalPrice) {
    this.rootView = rootView;
    this.cardviewCollection = cardviewCollection;
    this.collectionTileHolder = collectionTileHolder;
    this.ivCoverImage = ivCoverImage;
    this.linearDetails = linearDetails;
    this.ratingStar1 = ratingStar1;
    this.relativeBottom = relativeBottom;
    this.relativeCollectionCard = relativeCollectionCard;
    this.relativeRating = relativeRating;
    this.relativeTop = relativeTop;
    this.textViewCollectionTitle = textViewCollectionTitle;
    this.textViewRating = textViewRating;
    this.textviewCourseCount = textviewCourseCount;
    this.tvCancelledPrice = tvCancelledPrice;
    this.tvFinalPrice = tvFinalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any container; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutCollectionTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching, so the inflater can create layout params
    // suited to parent while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.layout_collection_tile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing ID, and ClassCastException if rootView is
   * not a ConstraintLayout.
   */
  @NonNull
  public static LayoutCollectionTileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error code below, leaving
    // id set to the resource that was not found.
    missingId: {
      // id is reassigned before every lookup, so at a break it always names the view that came
      // back null.
      id = R.id.cardview_collection;
      CardView cardviewCollection = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCollection == null) {
        break missingId;
      }

      id = R.id.collection_tile_holder;
      LinearLayout collectionTileHolder = ViewBindings.findChildViewById(rootView, id);
      if (collectionTileHolder == null) {
        break missingId;
      }

      id = R.id.iv_cover_image;
      ImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.ratingStar1;
      ImageView ratingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar1 == null) {
        break missingId;
      }

      id = R.id.relative_bottom;
      RelativeLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      // The lookup helper searches below rootView rather than rootView itself, so the view whose
      // ID matches the root is taken by casting rootView directly. This cast runs before the
      // remaining lookups, so a root of the wrong type fails here even if later IDs are missing.
      ConstraintLayout relativeCollectionCard = (ConstraintLayout) rootView;

      id = R.id.relative_rating;
      LinearLayout relativeRating = ViewBindings.findChildViewById(rootView, id);
      if (relativeRating == null) {
        break missingId;
      }

      id = R.id.relative_top;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.textView_collection_title;
      TextView textViewCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCollectionTitle == null) {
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

      // Reached only when all lookups returned non-null; rootView is cast a second time for the
      // private root field.
      return new LayoutCollectionTileBinding((ConstraintLayout) rootView, cardviewCollection,
          collectionTileHolder, ivCoverImage, linearDetails, ratingStar1, relativeBottom,
          relativeCollectionCard, relativeRating, relativeTop, textViewCollectionTitle,
          textViewRating, textviewCourseCount, tvCancelledPrice, tvFinalPrice);
    }
    // getResourceName gives the full package:type/entry name. For example, if iv_cover_image is
    // absent, the first three lookups run, the third breaks, and the message ends in the
    // package-qualified id/iv_cover_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
