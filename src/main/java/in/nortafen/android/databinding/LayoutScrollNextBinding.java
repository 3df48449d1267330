/*
 * Binds a small layout whose RelativeLayout root holds one action text view. inflate builds
 * R.layout.layout_scroll_next and passes it to bind, which needs only one lookup and so checks it
 * directly instead of using a labeled block.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutScrollNextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set to the root itself in bind, so relativeHolder and getRoot() refer to the same object.
   */
  @NonNull
  public final RelativeLayout relativeHolder;

  @NonNull
  public final TextView textViewAction;

  private LayoutScrollNextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeHolder, @NonNull TextView textViewAction) {
    this.rootView = rootView;
    this.relativeHolder = relativeHolder;
    this.textViewAction = textViewAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScrollNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scroll_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollNextBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException even if
    // textView_action exists.
    RelativeLayout relativeHolder = (RelativeLayout) rootView;

    TextView textViewAction = ViewBindings.findChildViewById(rootView, R.id.textView_action);
    if (textViewAction == null) {
      // The resource name is looked up only on failure, giving a message that ends in
      // package:id/textView_action.
      String missingId = rootView.getResources().getResourceName(R.id.textView_action);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutScrollNextBinding((RelativeLayout) rootView, relativeHolder, textViewAction);
  }
}
