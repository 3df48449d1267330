/*
 * Holds typed references to the views of the category_view_all_screen_activity layout under its
 * ConstraintLayout root. The children are a Material AppBarLayout with up ImageView and title and
 * subtitle TextViews, a RelativeLayout that holds a RecyclerView, a loading ProgressBar and a
 * retry ImageView. inflate creates the tree unattached, adds it to the parent only when asked, and
 * passes it to bind. bind checks the eight children by id in a fixed order and returns a complete
 * instance, or throws naming the first id it could not resolve. Its public fields stay fixed for
 * the life of the instance.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.nortafen.android.R;

public final class CategoryViewAllScreenActivityBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The AppBarLayout type comes from the Material Components library.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageViewUp;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final ProgressBar progressbarLoading;

  /**
   * The RecyclerView is bound here but receives no adapter or layout manager in this class; the
   * caller must set both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private CategoryViewAllScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView imageViewUp,
      @NonNull ImageView imageviewRetry, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeCommonRecyclerHolder,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.imageViewUp = imageViewUp;
    this.imageviewRetry = imageviewRetry;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryViewAllScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryViewAllScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is honoured by addView below and needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.category_view_all_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryViewAllScreenActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks stop at the first failure, so with appbar and recyclerView both absent the message
      // names only appbar.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.imageView_up;
      ImageView imageViewUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUp == null) {
        break missingId;
      }

      id = R.id.imageview_retry;
      ImageView imageviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRetry == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      // This id matches the field name exactly, unlike most ids here, which use underscores.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_common_recycler_holder;
      RelativeLayout relativeCommonRecyclerHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCommonRecyclerHolder == null) {
        break missingId;
      }

      id = R.id.textView_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a non-ConstraintLayout root then
      // throws a ClassCastException.
      return new CategoryViewAllScreenActivityBinding((ConstraintLayout) rootView, appbar,
          imageViewUp, imageviewRetry, progressbarLoading, recyclerView,
          relativeCommonRecyclerHolder, textViewSubtitle, textViewTitle);
    }
    // Control reaches this line only through a break, so id holds the failed lookup; its
    // package:type/name form from getResourceName goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
