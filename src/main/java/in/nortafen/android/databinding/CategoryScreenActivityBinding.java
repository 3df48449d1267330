/*
 * Holds typed references to the eleven child views of the category_screen_activity layout under
 * its CoordinatorLayout root. These include an error group (a LinearLayout, an ImageView, a
 * TextView and a Button), a loading RelativeLayout, a favourite-marking RelativeLayout with a star
 * image, title and subtitle TextViews, an up ImageView and a Material FloatingActionButton. Both
 * inflate overloads build the tree detached and then call bind. bind resolves each child by id in
 * a fixed order and either returns a complete instance or throws an exception naming the first id
 * that is missing. Every public field is final and non-null once an instance exists.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.nortafen.android.R;

public final class CategoryScreenActivityBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; it is the object that inflate attaches when
   * attachToParent is true.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button bnError;

  /**
   * This type comes from the Material Components library, so the layout must declare that class
   * for this id or the lookup's assignment fails with a ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imageViewStar;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final RelativeLayout relativeMarkFavourite;

  @NonNull
  public final TextView textViewCategoryTitle;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ImageView upButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private CategoryScreenActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull Button bnError,
      @NonNull FloatingActionButton fab, @NonNull ImageView imageViewStar,
      @NonNull ImageView imgError, @NonNull LinearLayout llError,
      @NonNull RelativeLayout loadingPanel, @NonNull RelativeLayout relativeMarkFavourite,
      @NonNull TextView textViewCategoryTitle, @NonNull TextView textViewSubTitle,
      @NonNull TextView tvError, @NonNull ImageView upButton) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.fab = fab;
    this.imageViewStar = imageViewStar;
    this.imgError = imgError;
    this.llError = llError;
    this.loadingPanel = loadingPanel;
    this.relativeMarkFavourite = relativeMarkFavourite;
    this.textViewCategoryTitle = textViewCategoryTitle;
    this.textViewSubTitle = textViewSubTitle;
    this.tvError = tvError;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is not attached and has no parent to
    // derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, never by the inflater. Passing true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.category_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryScreenActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these eleven checks decides which id is reported. If bn_error and tv_error
      // are both absent, for example, only bn_error appears in the message.
      id = R.id.bn_error;
      Button bnError = ViewBindings.findChildViewById(rootView, id);
      if (bnError == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imageView_star;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.relative_markFavourite;
      RelativeLayout relativeMarkFavourite = ViewBindings.findChildViewById(rootView, id);
      if (relativeMarkFavourite == null) {
        break missingId;
      }

      id = R.id.textView_category_title;
      TextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textView_subTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // This is the last check, and control reaches the constructor only when upButton is found
      // too.
      id = R.id.upButton;
      ImageView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after all lookups. A root of another type throws a
      // ClassCastException here even though every child was found.
      return new CategoryScreenActivityBinding((CoordinatorLayout) rootView, bnError, fab,
          imageViewStar, imgError, llError, loadingPanel, relativeMarkFavourite,
          textViewCategoryTitle, textViewSubTitle, tvError, upButton);
    }
    // Control reaches this line only through a break, with id holding the failed lookup.
    // getResourceName renders it as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
