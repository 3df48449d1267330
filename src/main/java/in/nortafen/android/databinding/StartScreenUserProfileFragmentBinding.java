/*
 * Binds the start_screen_user_profile_fragment layout, whose root is a FrameLayout, to typed
 * fields. The fields cover a RecyclerView, a SwipeRefreshLayout, a ProgressBar, a loadingPanel
 * RelativeLayout, a retry ImageView and a group of views named for errors. Every inflate call ends
 * in bind, which finds ten children by ID in a fixed order and stops at the first one that is
 * absent. It then takes the root itself as userProfile. The fields only point into the inflated
 * view tree and are never reassigned.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class StartScreenUserProfileFragmentBinding implements ViewBinding {
  /**
   * Declared as FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvError;

  /**
   * Not looked up by ID: this is the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout userProfile;

  /**
   * Private; it receives twelve references, ten found by bind and the root passed twice, once as
   * rootView and once as userProfile.
   */
  private StartScreenUserProfileFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageviewRetry, @NonNull ImageView imgError,
      @NonNull LinearLayout llError, @NonNull RelativeLayout loadingPanel,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeCommonRecyclerHolder,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvError,
      @NonNull FrameLayout userProfile) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageviewRetry = imageviewRetry;
    this.imgError = imgError;
    this.llError = llError;
    this.loadingPanel = loadingPanel;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvError = tvError;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartScreenUserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartScreenUserProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the FrameLayout root rather than the parent. Attaching by hand below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.start_screen_user_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartScreenUserProfileFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Any lookup that returns null breaks here, and id keeps the ID that failed, which the error
    // message then reports.
    missingId: {
      id = R.id.bn_error;
      Button bnError = ViewBindings.findChildViewById(rootView, id);
      if (bnError == null) {
        break missingId;
      }

      id = R.id.imageview_retry;
      ImageView imageviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRetry == null) {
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

      // There is no lookup here, so no missing-ID error can name this view; a root that is not a
      // FrameLayout fails with ClassCastException on this cast instead.
      FrameLayout userProfile = (FrameLayout) rootView;

      // The first argument and userProfile are the same FrameLayout object, so getRoot and
      // userProfile always agree.
      return new StartScreenUserProfileFragmentBinding((FrameLayout) rootView, bnError,
          imageviewRetry, imgError, llError, loadingPanel, progressbarLoading, recyclerView,
          relativeCommonRecyclerHolder, swipeRefreshLayout, tvError, userProfile);
    }
    // For example, a layout without recyclerView stops at that lookup and reports its resource
    // name; relative_common_recycler_holder and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
