/*
 * Binds a minimap thumbnail layout, rooted at a RelativeLayout, to an image, a holder layout and a
 * number text. inflate creates the tree and delegates to bind, which finds the three children by
 * ID and throws if any is absent.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutMinimapThumbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final RelativeLayout relativeThumbHolder;

  @NonNull
  public final TextView textViewNumber;

  private LayoutMinimapThumbBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewThumb, @NonNull RelativeLayout relativeThumbHolder,
      @NonNull TextView textViewNumber) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.relativeThumbHolder = relativeThumbHolder;
    this.textViewNumber = textViewNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMinimapThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMinimapThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching happens by
    // hand below. attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_minimap_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinimapThumbBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView_thumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.relative_thumbHolder;
      RelativeLayout relativeThumbHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeThumbHolder == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new LayoutMinimapThumbBinding((RelativeLayout) rootView, imageViewThumb,
          relativeThumbHolder, textViewNumber);
    }
    // id is the last ID tried, for example textView_number when only that view is absent, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
