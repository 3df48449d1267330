/*
 * Gives typed access to the views of the start_screen_store_fragment layout: a WebView, a
 * ProgressBar, a SwipeRefreshLayout, a RelativeLayout holder, and a LinearLayout, ImageView,
 * TextView and Button named for errors. inflate inflates the layout, using the optional parent
 * only for layout params, attaches it if asked, and passes the root to bind. bind finds the eight
 * required children by ID before it builds an instance whose fields never change. getRoot returns
 * that same root as a RelativeLayout.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class StartScreenStoreFragmentBinding implements ViewBinding {
  /**
   * Set only from bind's cast of the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A separate child RelativeLayout found by its own ID, not the root, even though both have the
   * same type.
   */
  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind calls it only after all eight children have been found, so no argument is null.
   */
  private StartScreenStoreFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button bnError,
      @NonNull ImageView imgError, @NonNull LinearLayout llError, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeCommonRecyclerHolder,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvError,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imgError = imgError;
    this.llError = llError;
    this.progressBar = progressBar;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvError = tvError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartScreenStoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartScreenStoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself. Attaching is done by hand
    // next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.start_screen_store_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartScreenStoreFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Every failed lookup jumps here to the shared error path, with id still set to the ID that
    // failed.
    missingId: {
      id = R.id.bn_error;
      Button bnError = ViewBindings.findChildViewById(rootView, id);
      if (bnError == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_common_recycler_holder;
      RelativeLayout relativeCommonRecyclerHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeCommonRecyclerHolder == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout; it runs
      // only after every child lookup has succeeded.
      return new StartScreenStoreFragmentBinding((RelativeLayout) rootView, bnError, imgError,
          llError, progressBar, relativeCommonRecyclerHolder, swipeRefreshLayout, tvError, webView);
    }
    // If progress_bar is absent, id still equals R.id.progress_bar at the break, so the exception
    // names that resource, and relative_common_recycler_holder and the later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
