/*
 * Binds the shared list layout, R.layout.layout_common_recycler, to typed fields for a
 * RecyclerView, a loading indicator, and a failure panel with retry icon and message. inflate
 * builds the tree and hands it to bind. bind resolves each required view in order and either
 * returns a complete instance or throws for the first absent ID. The RelativeLayout root is
 * reachable through both getRoot() and relativeCommonRecyclerHolder.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutCommonRecyclerBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot() typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final LinearLayout llFailed;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set by bind to rootView itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  @NonNull
  public final TextView tvFailedErrorMessage;

  private LayoutCommonRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewRetry, @NonNull LinearLayout llFailed,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeCommonRecyclerHolder,
      @NonNull TextView tvFailedErrorMessage) {
    this.rootView = rootView;
    this.imageviewRetry = imageviewRetry;
    this.llFailed = llFailed;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.tvFailedErrorMessage = tvFailedErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; if attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_common_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child, or ClassCastException when
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static LayoutCommonRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageview_retry;
      ImageView imageviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRetry == null) {
        break missingId;
      }

      id = R.id.llFailed;
      LinearLayout llFailed = ViewBindings.findChildViewById(rootView, id);
      if (llFailed == null) {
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

      // The root cannot be found by the child lookup, so it is cast directly; this happens before
      // the tvFailedErrorMessage lookup, so a wrong root type fails first.
      RelativeLayout relativeCommonRecyclerHolder = (RelativeLayout) rootView;

      id = R.id.tvFailedErrorMessage;
      TextView tvFailedErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedErrorMessage == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root is cast again for the private field.
      return new LayoutCommonRecyclerBinding((RelativeLayout) rootView, imageviewRetry, llFailed,
          progressbarLoading, recyclerView, relativeCommonRecyclerHolder, tvFailedErrorMessage);
    }
    // For example, if recyclerView is missing, id holds R.id.recyclerView at the break, and the
    // message ends with that resource's full package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
