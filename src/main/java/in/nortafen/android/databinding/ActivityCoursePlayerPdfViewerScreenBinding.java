/*
 * Binds the PDF viewer screen's layout. inflate loads
 * R.layout.activity_course_player_pdf_viewer_screen, and bind resolves ten required children: a
 * top bar with its back ImageView and title TextView, a WebView inside a ConstraintLayout
 * container, a loading TextView, and a group of error views. bind checks each child in turn and
 * throws on the first absent one, so a returned binding never holds a null field. The object
 * exposes those views as final public fields and the root through getRoot.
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

public final class ActivityCoursePlayerPdfViewerScreenBinding implements ViewBinding {
  /**
   * Root passed to bind; bind casts it to ConstraintLayout, so only layouts with that root type
   * can be bound.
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
   * Declared as ConstraintLayout, so bind's assignment from the generic lookup fails with
   * ClassCastException if the layout gives ll_webView another class.
   */
  @NonNull
  public final ConstraintLayout llWebView;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoadingPDFViewer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private constructor; bind is its only caller and supplies views it has already checked against
   * null.
   */
  private ActivityCoursePlayerPdfViewerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageViewButtonUp, @NonNull ImageView imgError,
      @NonNull LinearLayout llError, @NonNull ConstraintLayout llWebView,
      @NonNull LinearLayout topbar, @NonNull TextView tvError,
      @NonNull TextView tvLoadingPDFViewer, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imgError = imgError;
    this.llError = llError;
    this.llWebView = llWebView;
    this.topbar = topbar;
    this.tvError = tvError;
    this.tvLoadingPDFViewer = tvLoadingPDFViewer;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root used to build this binding.
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlayerPdfViewerScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() in the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayerPdfViewerScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout root rather than parent; the addView
    // below attaches it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_player_pdf_viewer_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlayerPdfViewerScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    // Each step stores its id before the lookup so the shared error after the block can name it.
    // With both topbar and tv_title missing, for example, id holds R.id.topbar at the break and
    // only that name is reported.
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

      id = R.id.tvLoadingPDFViewer;
      TextView tvLoadingPDFViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingPDFViewer == null) {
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

      // Every one of the ten lookups has succeeded by this point.
      return new ActivityCoursePlayerPdfViewerScreenBinding((ConstraintLayout) rootView, bnError,
          imageViewButtonUp, imgError, llError, llWebView, topbar, tvError, tvLoadingPDFViewer,
          tvTitle, webView);
    }
    // getResourceName gives the package:type/entry form, so a missing tvLoadingPDFViewer is
    // reported as a name ending in id/tvLoadingPDFViewer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
