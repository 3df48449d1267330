/*
 * Wraps the item_common_loading_symbol layout: a LinearLayout root holding one required
 * ProgressBar. Both inflate overloads delegate to bind, which finds progressbar_loading under the
 * root and builds the holder. If that id is absent, bind throws a NullPointerException naming it.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class ItemCommonLoadingSymbolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoading;

  private ItemCommonLoadingSymbolBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarLoading) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonLoadingSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonLoadingSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned and bound; attaching to parent
    // happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_common_loading_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonLoadingSymbolBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, reported if that view is missing.
    int id;
    // There is only one lookup, so a failure always reports progressbar_loading, as
    // in.nortafen.android:id/progressbar_loading.
    missingId: {
      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // ProgressBar was found.
      return new ItemCommonLoadingSymbolBinding((LinearLayout) rootView, progressbarLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
