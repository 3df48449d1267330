/*
 * Binds the shared_full_screen_image_viewer_screen_activity layout: a ConstraintLayout root with
 * an up-button ImageView, a header LinearLayout, a PhotoView and a ProgressBar. Callers either
 * inflate the layout or pass an existing tree to bind. bind finds the four views in a fixed order
 * and stops at the first one missing, throwing with that view's resource name. On success all four
 * final fields are non-null.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import in.nortafen.android.R;

public final class SharedFullScreenImageViewerScreenActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  private SharedFullScreenImageViewerScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewButtonUp, @NonNull LinearLayout llHeader,
      @NonNull PhotoView photoView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageViewButtonUp = imageViewButtonUp;
    this.llHeader = llHeader;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedFullScreenImageViewerScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedFullScreenImageViewerScreenActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens through addView only when
    // asked. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.shared_full_screen_image_viewer_screen_activity, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedFullScreenImageViewerScreenActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Lookups run in field order, so when several views are missing only the first in that order
    // is reported. Restoring that view may then reveal the next missing one on a later run.
    missingId: {
      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here, after all four lookups have succeeded.
      return new SharedFullScreenImageViewerScreenActivityBinding((ConstraintLayout) rootView,
          imageViewButtonUp, llHeader, photoView, progressBar);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
