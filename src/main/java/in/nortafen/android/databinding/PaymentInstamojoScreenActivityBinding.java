/*
 * Binds a payment screen layout holding an up-navigation image, an error container, a web view
 * container and a header, each exposed as a typed field. inflate builds the view tree and passes
 * its root to bind, which looks the four views up in order and either returns the binding or
 * throws naming the first id it could not find.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class PaymentInstamojoScreenActivityBinding implements ViewBinding {
  /**
   * Outermost element of the layout; bind casts the given view to RelativeLayout, so the layout
   * must start with one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final LinearLayout relativeHeader;

  private PaymentInstamojoScreenActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewButtonUp, @NonNull LinearLayout llError,
      @NonNull LinearLayout llWebView, @NonNull LinearLayout relativeHeader) {
    this.rootView = rootView;
    this.imageViewButtonUp = imageViewButtonUp;
    this.llError = llError;
    this.llWebView = llWebView;
    this.relativeHeader = relativeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInstamojoScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInstamojoScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it, while
    // the addView below attaches; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.payment_instamojo_screen_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInstamojoScreenActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and skips the return; for example, if ll_webView is
    // missing, the first two lookups succeed, the third breaks, and the message names ll_webView
    // rather than a later id.
    missingId: {
      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_webView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new PaymentInstamojoScreenActivityBinding((RelativeLayout) rootView, imageViewButtonUp,
          llError, llWebView, relativeHeader);
    }
    // Converts the id held at the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
