/*
 * Binds the home start-screen layout, whose root is a FrameLayout holding an error button, image,
 * text and container plus a loading panel. inflate builds the tree and calls bind. bind looks up
 * each of the five children by ID and throws if any is absent, so once a binding exists every
 * public field is non-null.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class StartScreenHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final TextView tvError;

  private StartScreenHomeFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button bnError,
      @NonNull ImageView imgError, @NonNull LinearLayout llError,
      @NonNull RelativeLayout loadingPanel, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imgError = imgError;
    this.llError = llError;
    this.loadingPanel = loadingPanel;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartScreenHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartScreenHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is the inflated view itself; the optional attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.start_screen_home_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartScreenHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id on the missing view. A
    // layout lacking tv_error passes the first four lookups and then breaks with id equal to
    // R.id.tv_error.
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

      id = R.id.loadingPanel;
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout.
      return new StartScreenHomeFragmentBinding((FrameLayout) rootView, bnError, imgError, llError,
          loadingPanel, tvError);
    }
    // Reports the resource name rather than the raw integer, so the missing view is readable in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
