/*
 * Binds the live video player screen's layout. inflate loads
 * R.layout.activity_course_player_live_video_player_screen, and bind resolves eight required
 * children: a WebView with its ConstraintLayout container, a ProgressBar, a joining TextView, and
 * the views named for errors (LinearLayout, ImageView, TextView, Button). Callers get one object
 * whose public final fields point at those views, so later code reaches them without another
 * lookup. Every returned binding has all eight references non-null, because bind throws instead of
 * building a partial instance.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class ActivityCoursePlayerLiveVideoPlayerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  /**
   * Typed as ConstraintLayout here, and bind assigns the lookup result to that type, so a layout
   * that declares ll_webView as a different view class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvJoiningViewer;

  @NonNull
  public final WebView webView;

  /**
   * Private so the only way in is bind, after each argument has passed its null check.
   */
  private ActivityCoursePlayerLiveVideoPlayerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imgError, @NonNull LinearLayout llError,
      @NonNull ConstraintLayout llWebView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvError, @NonNull TextView tvJoiningViewer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imgError = imgError;
    this.llError = llError;
    this.llWebView = llWebView;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvJoiningViewer = tvJoiningViewer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlayerLiveVideoPlayerScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayerLiveVideoPlayerScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only shapes layout params. attachToParent then decides whether
    // addView runs, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_player_live_video_player_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlayerLiveVideoPlayerScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    // If progressBar is absent, id still holds R.id.progressBar when the break lands. The message
    // then names progressBar even when later views such as tv_error are missing too.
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

      id = R.id.ll_webView;
      ConstraintLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvJoiningViewer;
      TextView tvJoiningViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiningViewer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root cast fails unless the layout root
      // is a ConstraintLayout.
      return new ActivityCoursePlayerLiveVideoPlayerScreenBinding((ConstraintLayout) rootView,
          bnError, imgError, llError, llWebView, progressBar, tvError, tvJoiningViewer, webView);
    }
    // Resolves the last assigned id to its resource name so the exception says which view is
    // missing rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
