/*
 * Binds the app_bar_drawer layout: a ConstraintLayout root holding one FloatingActionButton.
 * inflate builds the tree and defers to bind, which looks the button up by id and either wraps it
 * with the root or throws.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.nortafen.android.R;

public final class AppBarDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton whatsappChatFloatingActionButton;

  private AppBarDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton whatsappChatFloatingActionButton) {
    this.rootView = rootView;
    this.whatsappChatFloatingActionButton = whatsappChatFloatingActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation; attaching uses addView
   * afterwards, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static AppBarDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDrawerBinding bind(@NonNull View rootView) {
    // id keeps the one id tried, so if that lookup fails the thrown message names
    // whatsappChatFloatingActionButton's resource.
    int id;
    missingId: {
      id = R.id.whatsappChatFloatingActionButton;
      FloatingActionButton whatsappChatFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappChatFloatingActionButton == null) {
        break missingId;
      }

      // The root is cast only after the button is found, so a root of the wrong type surfaces as
      // ClassCastException, not NullPointerException.
      return new AppBarDrawerBinding((ConstraintLayout) rootView, whatsappChatFloatingActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
