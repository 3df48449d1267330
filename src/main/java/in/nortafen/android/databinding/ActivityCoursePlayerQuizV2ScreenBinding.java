/*
 * Binds the version-two quiz screen's layout. inflate loads
 * R.layout.activity_course_player_quiz_v2_screen, and bind resolves eleven required children: a
 * top bar with a back ImageView and title TextView, a WebView inside a ConstraintLayout container,
 * a ProgressBar, a joining TextView, and a set of error views. The lookups run in a fixed sequence
 * that stops at the first missing view, so the resulting binding is either complete or never
 * created. Its public final fields hold the found views, and getRoot returns the ConstraintLayout
 * root.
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

public final class ActivityCoursePlayerQuizV2ScreenBinding implements ViewBinding {
  /**
   * The inflated or supplied root; bind casts it to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  /**
   * Typed as ConstraintLayout. The generic lookup's result is assigned to this type, so a layout
   * declaring ll_webView as another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final ConstraintLayout llWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvJoiningViewer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityCoursePlayerQuizV2ScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageViewButtonUp, @NonNull ImageView imgError,
      @NonNull LinearLayout llError, @NonNull ConstraintLayout llWebView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout topbar, @NonNull TextView tvError,
      @NonNull TextView tvJoiningViewer, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imgError = imgError;
    this.llError = llError;
    this.llWebView = llWebView;
    this.progressBar = progressBar;
    this.topbar = topbar;
    this.tvError = tvError;
    this.tvJoiningViewer = tvJoiningViewer;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, not a copy or a lookup.
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlayerQuizV2ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayerQuizV2ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params at this point. Attaching is left to the
    // explicit addView, which fails if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_course_player_quiz_v2_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlayerQuizV2ScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    // id always names the current lookup, so at a break it identifies the first missing view in
    // this order. For example, if tvJoiningViewer is absent, id is R.id.tvJoiningViewer and
    // tv_title and webView are never checked.
    missingId: {
      id = R.id.bn_error;
      Button bnError = ViewBindings.findChildViewById(rootView, id);
      if (bnError == null) {
        break missingId;
      }

      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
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

      id = R.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All eleven children were found, so every field of the new binding is non-null.
      return new ActivityCoursePlayerQuizV2ScreenBinding((ConstraintLayout) rootView, bnError,
          imageViewButtonUp, imgError, llError, llWebView, progressBar, topbar, tvError,
          tvJoiningViewer, tvTitle, webView);
    }
    // Converts the stored id to its resource name so the exception names the missing view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
