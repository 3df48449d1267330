/*
 * Inflates or wraps the content_image_gallery_player layout, whose root is itself a
 * FragmentContainerView. bind checks for null, then stores the one cast root in both rootView and
 * fragment, so getRoot() and fragment always return the same object.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import in.nortafen.android.R;

public final class ContentImageGalleryPlayerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragment;

  private ContentImageGalleryPlayerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentImageGalleryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentImageGalleryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; addView below attaches only when asked,
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.content_image_gallery_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentImageGalleryPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type; no child lookups follow, so
    // nothing else can be missing.
    FragmentContainerView fragment = (FragmentContainerView) rootView;

    return new ContentImageGalleryPlayerBinding((FragmentContainerView) rootView, fragment);
  }
}
