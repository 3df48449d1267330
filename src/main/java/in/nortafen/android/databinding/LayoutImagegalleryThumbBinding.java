/*
 * Binds the image-gallery thumbnail layout: a LinearLayout root with a thumbnail ImageView, two
 * RelativeLayout holders, and two TextViews for the view-more label and an alert message. bind
 * finds all five by id in a fixed order and builds the binding only when every one exists;
 * otherwise it throws with the first missing id. Unlike the header bindings, no field here stands
 * for the root, which is reachable only through getRoot().
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutImagegalleryThumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final RelativeLayout relativeThumbHolder;

  @NonNull
  public final RelativeLayout relativeViewMore;

  @NonNull
  public final TextView textViewViewMore;

  @NonNull
  public final TextView tvAlertMessage;

  private LayoutImagegalleryThumbBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewThumb, @NonNull RelativeLayout relativeThumbHolder,
      @NonNull RelativeLayout relativeViewMore, @NonNull TextView textViewViewMore,
      @NonNull TextView tvAlertMessage) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.relativeThumbHolder = relativeThumbHolder;
    this.relativeViewMore = relativeViewMore;
    this.textViewViewMore = textViewViewMore;
    this.tvAlertMessage = tvAlertMessage;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImagegalleryThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImagegalleryThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new layout's own root; it is added with
    // addView only when requested, so bind always receives that root.
    View root = inflater.inflate(R.layout.layout_imagegallery_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImagegalleryThumbBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path below can name it.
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

      id = R.id.relative_viewMore;
      RelativeLayout relativeViewMore = ViewBindings.findChildViewById(rootView, id);
      if (relativeViewMore == null) {
        break missingId;
      }

      id = R.id.textView_viewMore;
      TextView textViewViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewMore == null) {
        break missingId;
      }

      id = R.id.tv_alertMessage;
      TextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed; a root of another
      // type throws ClassCastException at this point.
      return new LayoutImagegalleryThumbBinding((LinearLayout) rootView, imageViewThumb,
          relativeThumbHolder, relativeViewMore, textViewViewMore, tvAlertMessage);
    }
    // getResourceName turns the numeric id into its full type/entry resource name. For example, a
    // missing relative_viewMore is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
