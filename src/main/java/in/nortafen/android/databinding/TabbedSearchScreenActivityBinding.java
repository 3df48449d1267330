/*
 * Provides typed fields for the tabbed_search_screen_activity layout: an AppBarLayout, a
 * TabLayout, an EditText, two ImageViews, a ProgressBar, a TextView and four RelativeLayout
 * children. Callers either go through the inflate overloads, which all end in bind, or call bind
 * on a view they already have. bind finds eleven children by ID in declaration order and fails at
 * once with the name of the first one that is absent. Otherwise it casts the root to
 * RelativeLayout and builds an instance whose fields never change.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import in.nortafen.android.R;

public final class TabbedSearchScreenActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * AppBarLayout and TabLayout come from the Material Components library, so this binding needs
   * that library on the classpath.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewActionClearQuery;

  @NonNull
  public final ImageView imageViewUp;

  @NonNull
  public final ProgressBar progressbarAction;

  /**
   * One of four RelativeLayout children; each is found by its own ID, and none of them is the
   * root.
   */
  @NonNull
  public final RelativeLayout relativeAppbar;

  @NonNull
  public final RelativeLayout relativeOptionHolder;

  @NonNull
  public final RelativeLayout relativeTabHolder;

  @NonNull
  public final RelativeLayout rlSearchHolder;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewActionSearch;

  /**
   * Private; only bind calls it, after all eleven lookups have returned non-null views.
   */
  private TabbedSearchScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EditText editTextSearch,
      @NonNull ImageView imageViewActionClearQuery, @NonNull ImageView imageViewUp,
      @NonNull ProgressBar progressbarAction, @NonNull RelativeLayout relativeAppbar,
      @NonNull RelativeLayout relativeOptionHolder, @NonNull RelativeLayout relativeTabHolder,
      @NonNull RelativeLayout rlSearchHolder, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewActionSearch) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.editTextSearch = editTextSearch;
    this.imageViewActionClearQuery = imageViewActionClearQuery;
    this.imageViewUp = imageViewUp;
    this.progressbarAction = progressbarAction;
    this.relativeAppbar = relativeAppbar;
    this.relativeOptionHolder = relativeOptionHolder;
    this.relativeTabHolder = relativeTabHolder;
    this.rlSearchHolder = rlSearchHolder;
    this.tabLayout = tabLayout;
    this.textViewActionSearch = textViewActionSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedSearchScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedSearchScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root itself; the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tabbed_search_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedSearchScreenActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.editText_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageView_action_clearQuery;
      ImageView imageViewActionClearQuery = ViewBindings.findChildViewById(rootView, id);
      if (imageViewActionClearQuery == null) {
        break missingId;
      }

      id = R.id.imageView_up;
      ImageView imageViewUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUp == null) {
        break missingId;
      }

      id = R.id.progressbar_action;
      ProgressBar progressbarAction = ViewBindings.findChildViewById(rootView, id);
      if (progressbarAction == null) {
        break missingId;
      }

      id = R.id.relative_appbar;
      RelativeLayout relativeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (relativeAppbar == null) {
        break missingId;
      }

      id = R.id.relative_optionHolder;
      RelativeLayout relativeOptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeOptionHolder == null) {
        break missingId;
      }

      id = R.id.relative_tabHolder;
      RelativeLayout relativeTabHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeTabHolder == null) {
        break missingId;
      }

      id = R.id.rl_search_holder;
      RelativeLayout rlSearchHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchHolder == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findChildViewById is generic, so a view with this ID but of another type fails with
      // ClassCastException on this assignment rather than with the missing-ID error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView_action_search;
      TextView textViewActionSearch = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionSearch == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new TabbedSearchScreenActivityBinding((RelativeLayout) rootView, appbar, editTextSearch,
          imageViewActionClearQuery, imageViewUp, progressbarAction, relativeAppbar,
          relativeOptionHolder, relativeTabHolder, rlSearchHolder, tabLayout, textViewActionSearch);
    }
    // getResourceName gives the full resource name, so a missing rl_search_holder is reported by
    // name; tabLayout and textView_action_search are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
