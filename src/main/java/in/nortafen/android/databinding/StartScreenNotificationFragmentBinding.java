/*
 * Gives typed access to the views of the notification start-screen layout: a refreshable list, a
 * delete-all row with its own progress bar, an empty-state block, an error block and a footer.
 * Both inflate overloads create the tree from R.layout.start_screen_notification_fragment and pass
 * its root to bind. bind checks all sixteen children in a fixed order and only then calls the
 * private constructor. Callers can therefore use any field without a null check, but bind throws
 * as soon as one ID is missing.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Immutable holder: each field is final and assigned once, and all of them refer to views inside
 * the tree under rootView.
 */
public final class StartScreenNotificationFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return it without a cast; bind enforces this type when
   * it builds the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageviewRetry;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llNoRequestAck;

  /**
   * Two distinct progress bars are held, this one found by progressbar_deleteAll and the next by
   * progressbar_loading, so the two loading states can be driven separately.
   */
  @NonNull
  public final ProgressBar progressbarDeleteAll;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeCommonRecyclerHolder;

  @NonNull
  public final RelativeLayout relativeDeleteAll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewDeleteAll;

  @NonNull
  public final TextView tvError;

  /**
   * Takes views only from bind, after each one has been found; the argument order must match the
   * call in bind, because several parameters share a type and a swap would still compile.
   */
  private StartScreenNotificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageDelete,
      @NonNull ImageView imageviewRetry, @NonNull ImageView imgError,
      @NonNull ImageView imgNotification, @NonNull LinearLayout linearFooter,
      @NonNull LinearLayout llError, @NonNull LinearLayout llNoRequestAck,
      @NonNull ProgressBar progressbarDeleteAll, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeCommonRecyclerHolder,
      @NonNull RelativeLayout relativeDeleteAll, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewDeleteAll, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageDelete = imageDelete;
    this.imageviewRetry = imageviewRetry;
    this.imgError = imgError;
    this.imgNotification = imgNotification;
    this.linearFooter = linearFooter;
    this.llError = llError;
    this.llNoRequestAck = llNoRequestAck;
    this.progressbarDeleteAll = progressbarDeleteAll;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.relativeCommonRecyclerHolder = relativeCommonRecyclerHolder;
    this.relativeDeleteAll = relativeDeleteAll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewDeleteAll = textViewDeleteAll;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartScreenNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent; the caller is responsible for adding getRoot
    // to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartScreenNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout parameters for the root, while attach false keeps
    // the inflater's return value equal to the new root rather than the parent.
    View root = inflater.inflate(R.layout.start_screen_notification_fragment, parent, false);
    // Attaching only after inflation lets bind work on root alone; a true flag with a null parent
    // fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartScreenNotificationFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on exit from the labeled block, it names the view whose
    // search came back null.
    int id;
    // Sixteen lookups share one exit path: each null result breaks here and skips the constructor.
    // For example, a layout that lacks ll_no_request_ack passes seven lookups, then breaks with id
    // equal to R.id.ll_no_request_ack.
    missingId: {
      id = R.id.bn_error;
      // Finds a view under rootView by ID; a view of a different class with the same ID fails the
      // cast this typed assignment implies.
      Button bnError = ViewBindings.findChildViewById(rootView, id);
      if (bnError == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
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

      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.linear_footer;
      LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_no_request_ack;
      LinearLayout llNoRequestAck = ViewBindings.findChildViewById(rootView, id);
      if (llNoRequestAck == null) {
        break missingId;
      }

      id = R.id.progressbar_deleteAll;
      ProgressBar progressbarDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDeleteAll == null) {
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

      id = R.id.relative_deleteAll;
      RelativeLayout relativeDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (relativeDeleteAll == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_deleteAll;
      TextView textViewDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the cast fails with ClassCastException if the tree's top
      // view is not a RelativeLayout.
      return new StartScreenNotificationFragmentBinding((RelativeLayout) rootView, bnError,
          imageDelete, imageviewRetry, imgError, imgNotification, linearFooter, llError,
          llNoRequestAck, progressbarDeleteAll, progressbarLoading, recyclerView,
          relativeCommonRecyclerHolder, relativeDeleteAll, swipeRefreshLayout, textViewDeleteAll,
          tvError);
    }
    // getResourceName gives the package:id/entry form of the ID, which the message then carries
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
