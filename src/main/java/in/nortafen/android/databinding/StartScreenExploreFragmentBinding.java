/*
 * Holds typed references to the views of the explore start-screen layout, so callers can reach the
 * search box, list, refresh container, loader and indicators without repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds every required
 * child by resource ID and passes them all to the private constructor. A binding therefore exists
 * only when all eleven child views were found and the root is a RelativeLayout.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Every reference is set once in the constructor and never reassigned, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class StartScreenExploreFragmentBinding implements ViewBinding {
  /**
   * Kept private with the concrete RelativeLayout type; callers read it through getRoot, which
   * meets the ViewBinding contract with that narrower return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardviewSearchEdittextHolder;

  @NonNull
  public final EditText editTextSearchQuery;

  @NonNull
  public final RelativeLayout headerSearch;

  @NonNull
  public final ImageView imageViewSearchbarSearchIcon;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final ImageView imageviewUp;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  @NonNull
  public final RelativeLayout relativeIndicator;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private StartScreenExploreFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardviewSearchEdittextHolder, @NonNull EditText editTextSearchQuery,
      @NonNull RelativeLayout headerSearch, @NonNull ImageView imageViewSearchbarSearchIcon,
      @NonNull ImageView imageviewRetry, @NonNull ImageView imageviewUp,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeCommonRecyclerHolder,
      @NonNull RelativeLayout relativeIndicator, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cardviewSearchEdittextHolder = cardviewSearchEdittextHolder;
    this.editTextSearchQuery = editTextSearchQuery;
    this.headerSearch = headerSearch;
    this.imageViewSearchbarSearchIcon = imageViewSearchbarSearchIcon;
    this.imageviewRetry = imageviewRetry;
    this.imageviewUp = imageviewUp;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.relativeIndicator = relativeIndicator;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartScreenExploreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartScreenExploreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters are taken from it, but always with attach
    // false. With true the inflater would return parent instead of the inflated root, and bind
    // would search and cast the wrong view.
    View root = inflater.inflate(R.layout.start_screen_explore_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartScreenExploreFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup leaves this labeled block on its first null, and the remaining IDs are not
    // searched. For example, if header_search is absent, the block exits with id set to that ID,
    // and the two views already found are dropped.
    missingId: {
      id = R.id.cardview_search_edittext_holder;
      // Searches the views under rootView; a match of another class fails the cast implied by this
      // typed assignment.
      CardView cardviewSearchEdittextHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSearchEdittextHolder == null) {
        break missingId;
      }

      id = R.id.editText_search_query;
      EditText editTextSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchQuery == null) {
        break missingId;
      }

      id = R.id.header_search;
      RelativeLayout headerSearch = ViewBindings.findChildViewById(rootView, id);
      if (headerSearch == null) {
        break missingId;
      }

      id = R.id.imageView_searchbar_search_icon;
      ImageView imageViewSearchbarSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearchbarSearchIcon == null) {
        break missingId;
      }

      id = R.id.imageview_retry;
      ImageView imageviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRetry == null) {
        break missingId;
      }

      id = R.id.imageview_up;
      ImageView imageviewUp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewUp == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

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

      id = R.id.relative_indicator;
      RelativeLayout relativeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (relativeIndicator == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the tree's
      // top view is not a RelativeLayout.
      return new StartScreenExploreFragmentBinding((RelativeLayout) rootView,
          cardviewSearchEdittextHolder, editTextSearchQuery, headerSearch,
          imageViewSearchbarSearchIcon, imageviewRetry, imageviewUp, progressbarLoading,
          recyclerView, relativeCommonRecyclerHolder, relativeIndicator, swipeRefreshLayout);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
