/*
 * Binds a layout whose root is itself the BottomNavigationView, exposing it both through getRoot
 * and as the navigation field. inflate builds the tree and hands it to bind.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.nortafen.android.R;

public final class MainScreenBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  @NonNull
  public final BottomNavigationView navigation;

  private MainScreenBottomNavigationViewBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_screen_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBottomNavigationViewBinding bind(@NonNull View rootView) {
    // Nothing else reads rootView before the casts, so this check is what turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view is taken from the root by a cast, not by a findChildViewById lookup, because that
    // lookup searches only below the root. navigation and rootView therefore end up the same
    // object, and a root of another type throws a ClassCastException.
    BottomNavigationView navigation = (BottomNavigationView) rootView;

    return new MainScreenBottomNavigationViewBinding((BottomNavigationView) rootView, navigation);
  }
}
