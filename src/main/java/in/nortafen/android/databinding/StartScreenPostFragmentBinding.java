/*
 * Binds the post start-screen layout, whose root is a ConstraintLayout. It holds a header with
 * back image and title, a refreshable list, retry, network and no-posts holders, and an error
 * block. The inflate overloads create the tree and pass its root to bind. bind checks all fourteen
 * children in order and throws on the first absent one, so a constructed binding always has every
 * field set. The layout has two buttons, bnError and retryButton, plus several text views that are
 * reached only through these fields.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the same
 * views for as long as it is held.
 */
public final class StartScreenPostFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; bind's cast ensures the stored value really has
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed ConstraintLayout, so the lookup in bind fails unless the relative_header view has that
   * class.
   */
  @NonNull
  public final ConstraintLayout relativeHeader;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RelativeLayout rlNetworkHolder;

  @NonNull
  public final RelativeLayout rlNoPostsToShow;

  @NonNull
  public final RelativeLayout rlRetryHolder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, after every view is found; with many same-typed parameters, keep the
   * argument order aligned with the call in bind.
   */
  private StartScreenPostFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageviewBack, @NonNull ImageView imgError,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout relativeHeader,
      @NonNull Button retryButton, @NonNull RelativeLayout rlNetworkHolder,
      @NonNull RelativeLayout rlNoPostsToShow, @NonNull RelativeLayout rlRetryHolder,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textView,
      @NonNull TextView textviewTitle, @NonNull TextView tvError, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageviewBack = imageviewBack;
    this.imgError = imgError;
    this.recyclerView = recyclerView;
    this.relativeHeader = relativeHeader;
    this.retryButton = retryButton;
    this.rlNetworkHolder = rlNetworkHolder;
    this.rlNoPostsToShow = rlNoPostsToShow;
    this.rlRetryHolder = rlRetryHolder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
    this.textviewTitle = textviewTitle;
    this.tvError = tvError;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartScreenPostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartScreenPostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root rather than parent, and
    // bind searches and casts the right view.
    View root = inflater.inflate(R.layout.start_screen_post_fragment, parent, false);
    // Attachment happens separately; a true flag requires a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartScreenPostFragmentBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so that after a break the exception can name the missing
    // view.
    int id;
    // Any null lookup breaks out of this block at once, and the later IDs are never searched. If
    // rl_retry_holder is absent, eight lookups succeed, then the block exits with id equal to
    // R.id.rl_retry_holder.
    missingId: {
      id = R.id.bn_error;
      // Looks among the views under rootView; a view of another class with this ID fails the cast
      // implied by the typed assignment.
      Button bnError = ViewBindings.findChildViewById(rootView, id);
      if (bnError == null) {
        break missingId;
      }

      id = R.id.imageview_back;
      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_header;
      ConstraintLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.rl_network_holder;
      RelativeLayout rlNetworkHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlNetworkHolder == null) {
        break missingId;
      }

      id = R.id.rl_no_posts_to_show;
      RelativeLayout rlNoPostsToShow = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPostsToShow == null) {
        break missingId;
      }

      id = R.id.rl_retry_holder;
      RelativeLayout rlRetryHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlRetryHolder == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups; throws ClassCastException if the tree's top view
      // is not a ConstraintLayout.
      return new StartScreenPostFragmentBinding((ConstraintLayout) rootView, bnError, imageviewBack,
          imgError, recyclerView, relativeHeader, retryButton, rlNetworkHolder, rlNoPostsToShow,
          rlRetryHolder, swipeRefreshLayout, textView, textviewTitle, tvError, tvMessage);
    }
    // Converts the last attempted ID to its package:id/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
