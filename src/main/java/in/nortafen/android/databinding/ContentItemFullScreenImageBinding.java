/*
 * Inflates or wraps the content_item_full_screen_image layout, whose root FragmentContainerView is
 * exposed twice: through getRoot() and through the public fragment field, both set from a single
 * cast in bind. No child lookups happen, so binding fails only on a null root or a root of another
 * type.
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

public final class ContentItemFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragment;

  private ContentItemFullScreenImageBinding(@NonNull FragmentContainerView rootView,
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
  public static ContentItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent decides whether addView runs, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.content_item_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemFullScreenImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is the only type check made on the layout's root.
    FragmentContainerView fragment = (FragmentContainerView) rootView;

    return new ContentItemFullScreenImageBinding((FragmentContainerView) rootView, fragment);
  }
}
