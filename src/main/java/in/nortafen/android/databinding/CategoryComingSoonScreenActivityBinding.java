/*
 * Holds typed references to the views of the category_coming_soon_screen_activity layout, whose
 * ConstraintLayout root holds two ImageViews, a ProgressBar, a LinearLayout header and a TextView.
 * inflate always builds the view tree detached, attaches it only on request, and then hands it to
 * bind. bind casts the root, looks up the five children in a fixed order and either returns a
 * fully populated instance or throws an exception naming the first id it did not find. The root is
 * exposed twice: once through getRoot and once as the public activityCategoryComingSoon field.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CategoryComingSoonScreenActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that activityCategoryComingSoon holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the root itself, not a child, so bind fills it by a cast instead of an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout activityCategoryComingSoon;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imgComingSoon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final TextView textViewCategoryTitle;

  private CategoryComingSoonScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCategoryComingSoon,
      @NonNull ImageView imageViewButtonUp, @NonNull ImageView imgComingSoon,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout relativeHeader,
      @NonNull TextView textViewCategoryTitle) {
    this.rootView = rootView;
    this.activityCategoryComingSoon = activityCategoryComingSoon;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imgComingSoon = imgComingSoon;
    this.progressBar = progressBar;
    this.relativeHeader = relativeHeader;
    this.textViewCategoryTitle = textViewCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryComingSoonScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is an unattached tree that the caller must
    // attach itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryComingSoonScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false here. A true attachToParent with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.category_coming_soon_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryComingSoonScreenActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type therefore fails at once with a
      // ClassCastException, whereas the other bindings here cast only after all lookups succeed.
      ConstraintLayout activityCategoryComingSoon = (ConstraintLayout) rootView;

      // Only the first missing id in this order is reported; later ones are never checked.
      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.img_comingSoon;
      ImageView imgComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (imgComingSoon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.textView_category_title;
      TextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      // rootView and activityCategoryComingSoon receive the same object.
      return new CategoryComingSoonScreenActivityBinding((ConstraintLayout) rootView,
          activityCategoryComingSoon, imageViewButtonUp, imgComingSoon, progressBar,
          relativeHeader, textViewCategoryTitle);
    }
    // Control reaches this line only through a break, with id set to the lookup that failed.
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
