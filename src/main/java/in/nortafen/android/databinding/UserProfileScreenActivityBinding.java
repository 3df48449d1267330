/*
 * Gives typed access to the user profile screen's header, scroll area, loading panel and error
 * panel (with its image, text and button), all taken from the user_profile_screen_activity layout.
 * Callers get an instance by inflating the layout or by passing an already inflated root to bind.
 * bind requires all eight views to exist. Showing, hiding and filling these views is left to the
 * caller.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class UserProfileScreenActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bnError;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout loadingPanel;

  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvError;

  private UserProfileScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bnError, @NonNull ImageView imageViewButtonUp, @NonNull ImageView imgError,
      @NonNull LinearLayout llError, @NonNull RelativeLayout loadingPanel,
      @NonNull LinearLayout relativeHeader, @NonNull ScrollView scrollView,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.bnError = bnError;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imgError = imgError;
    this.llError = llError;
    this.loadingPanel = loadingPanel;
    this.relativeHeader = relativeHeader;
    this.scrollView = scrollView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, followed by a manual addView, so bind gets the layout root even
    // when attaching. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.user_profile_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileScreenActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error path can name the view that was not
    // found.
    int id;
    // The first missing view ends the block. Lookups run in the order listed, so with several
    // views absent, the earliest one in that order is reported.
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

      id = R.id.loadingPanel;
      // The target type comes from the assignment, so a view with this id that is not a
      // RelativeLayout fails with ClassCastException rather than returning null.
      RelativeLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast fails if the layout's top view
      // is not a RelativeLayout.
      return new UserProfileScreenActivityBinding((RelativeLayout) rootView, bnError,
          imageViewButtonUp, imgError, llError, loadingPanel, relativeHeader, scrollView, tvError);
    }
    // The message carries the full resource name, ending for example in id/loadingPanel, and is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
