/*
 * Holds typed references to the views of the change_country_screen_activity layout under its
 * ConstraintLayout root. The children are a back ImageView, a ConstraintLayout header, a
 * LinearLayout holding the main content with its country RecyclerView, a loading RelativeLayout
 * with a ProgressBar, and a retry RelativeLayout with a Button. Both inflate overloads create the
 * tree unattached and finish in bind. bind resolves all eight children by id in a fixed order and
 * returns a filled instance or throws on the first id it cannot find. Callers attach or show the
 * root through getRoot and work through the final public fields.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class ChangeCountryScreenActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final LinearLayout llMainContentHolder;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerviewCountry;

  /**
   * Typed as ConstraintLayout for this layout; the same field name is a LinearLayout in the
   * coming-soon binding, so the two cannot be swapped.
   */
  @NonNull
  public final ConstraintLayout relativeHeader;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RelativeLayout rlLoadingHolder;

  @NonNull
  public final RelativeLayout rlRetryHolder;

  /**
   * Private, so instances come only from bind with every argument already checked against null.
   */
  private ChangeCountryScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewBack, @NonNull LinearLayout llMainContentHolder,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView recyclerviewCountry,
      @NonNull ConstraintLayout relativeHeader, @NonNull Button retryButton,
      @NonNull RelativeLayout rlLoadingHolder, @NonNull RelativeLayout rlRetryHolder) {
    this.rootView = rootView;
    this.imageviewBack = imageviewBack;
    this.llMainContentHolder = llMainContentHolder;
    this.progressbar = progressbar;
    this.recyclerviewCountry = recyclerviewCountry;
    this.relativeHeader = relativeHeader;
    this.retryButton = retryButton;
    this.rlLoadingHolder = rlLoadingHolder;
    this.rlRetryHolder = rlRetryHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeCountryScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree that is not attached to any parent; the caller must attach it, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeCountryScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView, never by the inflater. A true value with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.change_country_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeCountryScreenActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order matters: only the first id that fails is reported, so with imageview_back and
      // retryButton both absent the message names only imageview_back.
      id = R.id.imageview_back;
      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.ll_main_content_holder;
      LinearLayout llMainContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (llMainContentHolder == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerview_country;
      RecyclerView recyclerviewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCountry == null) {
        break missingId;
      }

      id = R.id.relative_header;
      // The lookup's result is assigned to ConstraintLayout, so a view of a different class under
      // this id throws a ClassCastException instead of the missing-view error.
      ConstraintLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.rl_loading_holder;
      RelativeLayout rlLoadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingHolder == null) {
        break missingId;
      }

      id = R.id.rl_retry_holder;
      RelativeLayout rlRetryHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlRetryHolder == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new ChangeCountryScreenActivityBinding((ConstraintLayout) rootView, imageviewBack,
          llMainContentHolder, progressbar, recyclerviewCountry, relativeHeader, retryButton,
          rlLoadingHolder, rlRetryHolder);
    }
    // Control reaches this line only through a break, with id set to the failed lookup.
    // getResourceName gives its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
