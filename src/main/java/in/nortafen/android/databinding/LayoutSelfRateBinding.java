/*
 * Binds the views of the layout_self_rate layout to typed final fields, so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each of the twenty-six required children by id, in field order, and builds
 * the instance through the private constructor only when every one is found. On the first absent
 * child, bind turns its id into a resource name and throws, so a partly filled binding is never
 * returned. The fields are set once and never reassigned, and the root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Holds one reference per required child plus the root; instances come only from bind, because the
 * constructor is private.
 */
public final class LayoutSelfRateBinding implements ViewBinding {
  /**
   * This is the root view passed to bind, exposed only through getRoot. bind casts it to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewRated;

  @NonNull
  public final CardView cardViewUnrated;

  @NonNull
  public final ImageView imageViewEditRating;

  @NonNull
  public final ImageView imageViewGtColorBgRated;

  @NonNull
  public final ImageView imageViewGtColorBgUnrated;

  @NonNull
  public final LinearLayout linearSelfRateStarHolder;

  /**
   * The five star holders are looked up as separate ids, so a layout lacking any one of them fails
   * binding, even if the other four are present.
   */
  @NonNull
  public final RelativeLayout relativeHolderStar1;

  @NonNull
  public final RelativeLayout relativeHolderStar2;

  @NonNull
  public final RelativeLayout relativeHolderStar3;

  @NonNull
  public final RelativeLayout relativeHolderStar4;

  @NonNull
  public final RelativeLayout relativeHolderStar5;

  @NonNull
  public final RelativeLayout relativePicRated;

  @NonNull
  public final RelativeLayout relativePicUnrated;

  /**
   * The field is typed ImageView, and bind assigns its lookup to an ImageView local. The view
   * under this id must therefore be an ImageView or a subclass, or the implicit cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final ImageView textViewGtInitialsRated;

  @NonNull
  public final ImageView textViewGtInitialsUnrated;

  @NonNull
  public final TextView textViewQuizType;

  @NonNull
  public final TextView textViewRateThis;

  @NonNull
  public final TextView textViewRatedTime;

  @NonNull
  public final TextView textViewRatedUserFullName;

  @NonNull
  public final TextView textViewReview;

  @NonNull
  public final TextView textViewUnratedUserFullName;

  @NonNull
  public final ImageView unratedImageViewStar1;

  @NonNull
  public final ImageView unratedImageViewStar2;

  @NonNull
  public final ImageView unratedImageViewStar3;

  @NonNull
  public final ImageView unratedImageViewStar4;

  @NonNull
  public final ImageView unratedImageViewStar5;

  /**
   * Stores each argument as given, without lookups or checks; bind is the only caller and has
   * already confirmed that every reference is non-null.
   */
  private LayoutSelfRateBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewRated,
      @NonNull CardView cardViewUnrated, @NonNull ImageView imageViewEditRating,
      @NonNull ImageView imageViewGtColorBgRated, @NonNull ImageView imageViewGtColorBgUnrated,
      @NonNull LinearLayout linearSelfRateStarHolder, @NonNull RelativeLayout relativeHolderStar1,
      @NonNull RelativeLayout relativeHolderStar2, @NonNull RelativeLayout relativeHolderStar3,
      @NonNull RelativeLayout relativeHolderStar4, @NonNull RelativeLayout relativeHolderStar5,
      @NonNull RelativeLayout relativePicRated, @NonNull RelativeLayout relativePicUnrated,
      @NonNull ImageView textViewGtInitialsRated, @NonNull ImageView textViewGtInitialsUnrated,
      @NonNull TextView textViewQuizType, @NonNull TextView textViewRateThis,
      @NonNull TextView textViewRatedTime, @NonNull TextView textViewRatedUserFullName,
      @NonNull TextView textViewReview, @NonNull TextView textViewUnratedUserFullName,
      @NonNull ImageView unratedImageViewStar1, @NonNull ImageView unratedImageViewStar2,
      @NonNull ImageView unratedImageViewStar3, @NonNull ImageView unratedImageViewStar4,
      @NonNull ImageView unratedImageViewStar5) {
    this.rootView = rootView;
    this.cardViewRated = cardViewRated;
    this.cardViewUnrated = cardViewUnrated;
    this.imageViewEditRating = imageViewEditRating;
    this.imageViewGtColorBgRated = imageViewGtColorBgRated;
    this.imageViewGtColorBgUnrated = imageViewGtColorBgUnrated;
    this.linearSelfRateStarHolder = linearSelfRateStarHolder;
    this.relativeHolderStar1 = relativeHolderStar1;
    this.relativeHolderStar2 = relativeHolderStar2;
    this.relativeHolderStar3 = relativeHolderStar3;
    this.relativeHolderStar4 = relativeHolderStar4;
    this.relativeHolderStar5 = relativeHolderStar5;
    this.relativePicRated = relativePicRated;
    this.relativePicUnrated = relativePicUnrated;
    this.textViewGtInitialsRated = textViewGtInitialsRated;
    this.textViewGtInitialsUnrated = textViewGtInitialsUnrated;
    this.textViewQuizType = textViewQuizType;
    this.textViewRateThis = textViewRateThis;
    this.textViewRatedTime = textViewRatedTime;
    this.textViewRatedUserFullName = textViewRatedUserFullName;
    this.textViewReview = textViewReview;
    this.textViewUnratedUserFullName = textViewUnratedUserFullName;
    this.unratedImageViewStar1 = unratedImageViewStar1;
    this.unratedImageViewStar2 = unratedImageViewStar2;
    this.unratedImageViewStar3 = unratedImageViewStar3;
    this.unratedImageViewStar4 = unratedImageViewStar4;
    this.unratedImageViewStar5 = unratedImageViewStar5;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the layout's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container. Use the three-argument form when the view will be placed in a known ViewGroup.
   */
  @NonNull
  public static LayoutSelfRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build the root's layout
    // params from that parent without adding the view. Attaching by hand below means bind receives
    // the layout's own root, not the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.layout_self_rate, parent, false);
    // parent is marked @Nullable, but passing attachToParent as true requires a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a lookup fails, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * If the layout had no textView_rateThis, the sixteen earlier lookups would succeed and id would
   * be left at R.id.textView_rateThis. The exception would name that resource, and the nine later
   * ids would never be searched.
   */
  @NonNull
  public static LayoutSelfRateBinding bind(@NonNull View rootView) {
    // Each lookup leaves this block with the id of the first missing view.
    int id;
    // break missingId jumps past the return to the throw below, leaving id unchanged; only a full
    // pass reaches the constructor.
    missingId: {
      id = R.id.cardViewRated;
      // ViewBindings.findChildViewById searches the root's descendants and yields null when no
      // view has the id. Its generic result is cast to the declared local type on assignment.
      CardView cardViewRated = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRated == null) {
        break missingId;
      }

      id = R.id.cardViewUnrated;
      CardView cardViewUnrated = ViewBindings.findChildViewById(rootView, id);
      if (cardViewUnrated == null) {
        break missingId;
      }

      id = R.id.imageViewEditRating;
      ImageView imageViewEditRating = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditRating == null) {
        break missingId;
      }

      id = R.id.imageView_gt_color_bg_rated;
      ImageView imageViewGtColorBgRated = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBgRated == null) {
        break missingId;
      }

      id = R.id.imageView_gt_color_bg_unrated;
      ImageView imageViewGtColorBgUnrated = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBgUnrated == null) {
        break missingId;
      }

      id = R.id.linearSelfRateStarHolder;
      LinearLayout linearSelfRateStarHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearSelfRateStarHolder == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar1;
      RelativeLayout relativeHolderStar1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar1 == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar2;
      RelativeLayout relativeHolderStar2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar2 == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar3;
      RelativeLayout relativeHolderStar3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar3 == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar4;
      RelativeLayout relativeHolderStar4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar4 == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar5;
      RelativeLayout relativeHolderStar5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar5 == null) {
        break missingId;
      }

      id = R.id.relative_pic_rated;
      RelativeLayout relativePicRated = ViewBindings.findChildViewById(rootView, id);
      if (relativePicRated == null) {
        break missingId;
      }

      id = R.id.relative_pic_unrated;
      RelativeLayout relativePicUnrated = ViewBindings.findChildViewById(rootView, id);
      if (relativePicUnrated == null) {
        break missingId;
      }

      id = R.id.textView_gt_initials_rated;
      ImageView textViewGtInitialsRated = ViewBindings.findChildViewById(rootView, id);
      if (textViewGtInitialsRated == null) {
        break missingId;
      }

      id = R.id.textView_gt_initials_unrated;
      ImageView textViewGtInitialsUnrated = ViewBindings.findChildViewById(rootView, id);
      if (textViewGtInitialsUnrated == null) {
        break missingId;
      }

      id = R.id.textView_quizType;
      TextView textViewQuizType = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuizType == null) {
        break missingId;
      }

      id = R.id.textView_rateThis;
      TextView textViewRateThis = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateThis == null) {
        break missingId;
      }

      id = R.id.textViewRatedTime;
      TextView textViewRatedTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatedTime == null) {
        break missingId;
      }

      id = R.id.textViewRatedUserFullName;
      TextView textViewRatedUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatedUserFullName == null) {
        break missingId;
      }

      id = R.id.textViewReview;
      TextView textViewReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewReview == null) {
        break missingId;
      }

      id = R.id.textViewUnratedUserFullName;
      TextView textViewUnratedUserFullName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnratedUserFullName == null) {
        break missingId;
      }

      id = R.id.unratedImageViewStar1;
      ImageView unratedImageViewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (unratedImageViewStar1 == null) {
        break missingId;
      }

      id = R.id.unratedImageViewStar2;
      ImageView unratedImageViewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (unratedImageViewStar2 == null) {
        break missingId;
      }

      id = R.id.unratedImageViewStar3;
      ImageView unratedImageViewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (unratedImageViewStar3 == null) {
        break missingId;
      }

      id = R.id.unratedImageViewStar4;
      ImageView unratedImageViewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (unratedImageViewStar4 == null) {
        break missingId;
      }

      id = R.id.unratedImageViewStar5;
      ImageView unratedImageViewStar5 = ViewBindings.findChildViewById(rootView, id);
      if (unratedImageViewStar5 == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout. Any other root type throws
      // a ClassCastException here, even after all the children were found.
      return new LayoutSelfRateBinding((LinearLayout) rootView, cardViewRated, cardViewUnrated,
          imageViewEditRating, imageViewGtColorBgRated, imageViewGtColorBgUnrated,
          linearSelfRateStarHolder, relativeHolderStar1, relativeHolderStar2, relativeHolderStar3,
          relativeHolderStar4, relativeHolderStar5, relativePicRated, relativePicUnrated,
          textViewGtInitialsRated, textViewGtInitialsUnrated, textViewQuizType, textViewRateThis,
          textViewRatedTime, textViewRatedUserFullName, textViewReview, textViewUnratedUserFullName,
          unratedImageViewStar1, unratedImageViewStar2, unratedImageViewStar3,
          unratedImageViewStar4, unratedImageViewStar5);
    }
    // getResourceName turns the int id into a package:type/name string, so the message names the
    // missing view readably; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive a NullPointerException as the failure for a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
