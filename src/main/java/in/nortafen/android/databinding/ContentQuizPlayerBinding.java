/*
 * Inflates or wraps the content_quiz_player layout and exposes its root FragmentContainerView both
 * as getRoot() and as fragment, one object under two names. inflate builds the tree and defers to
 * bind, which rejects a null root with a NullPointerException before casting.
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

public final class ContentQuizPlayerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragment;

  private ContentQuizPlayerBinding(@NonNull FragmentContainerView rootView,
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
  public static ContentQuizPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params from the resource are not applied and nothing is
    // attached; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentQuizPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_quiz_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentQuizPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView fragment = (FragmentContainerView) rootView;

    return new ContentQuizPlayerBinding((FragmentContainerView) rootView, fragment);
  }
}
