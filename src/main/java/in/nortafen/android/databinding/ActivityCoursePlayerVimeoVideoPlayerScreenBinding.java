/*
 * Binds the Vimeo video player screen's layout. inflate loads
 * R.layout.activity_course_player_vimeo_video_player_screen, and bind resolves six required
 * children: a WebView, its LinearLayout container, and a group of error views (LinearLayout,
 * ImageView, TextView, Button). bind throws on the first missing child, so a returned binding
 * always holds six non-null views plus the ConstraintLayout root.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class ActivityCoursePlayerVimeoVideoPlayerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  /**
   * Typed as LinearLayout here, so bind fails with ClassCastException if the layout declares
   * ll_webView as another view class.
   */
  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final WebView webView;

  /**
   * Private so construction goes only through bind, after its null checks.
   */
  private ActivityCoursePlayerVimeoVideoPlayerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imgError, @NonNull LinearLayout llError,
      @NonNull LinearLayout llWebView, @NonNull TextView tvError, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imgError = imgError;
    this.llError = llError;
    this.llWebView = llWebView;
    this.tvError = tvError;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlayerVimeoVideoPlayerScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayerVimeoVideoPlayerScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params during inflation. The root is attached by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_player_vimeo_video_player_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlayerVimeoVideoPlayerScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    // Before each lookup, id is set to that lookup's ID, so a break leaves the first missing
    // view's ID for the error message. If ll_error and webView are both absent, only ll_error is
    // reported.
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
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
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

      // Reached once all six lookups succeed; the cast requires a ConstraintLayout root.
      return new ActivityCoursePlayerVimeoVideoPlayerScreenBinding((ConstraintLayout) rootView,
          bnError, imgError, llError, llWebView, tvError, webView);
    }
    // Resolves the stored id to a package:type/entry resource name, such as one ending in
    // id/tv_error, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
