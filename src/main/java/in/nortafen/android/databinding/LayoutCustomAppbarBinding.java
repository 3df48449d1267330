/*
 * Holds the LinearLayout root of the custom app bar layout together with its title text, its
 * subtitle text and an ImageView whose field is named upButton. Inflation goes through bind, which
 * looks the three views up under the root in a fixed order. It either builds the binding or
 * throws, naming the first ID that is absent.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * A view binding class for the layout layout_custom_appbar.xml.
 * This class replaces the usage of findViewById() for interacting with Views.
 */
public final class LayoutCustomAppbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the ID textView_custom_appbar_subTitle.
   */
  @NonNull
  public final TextView textViewCustomAppbarSubTitle;

  /**
   * The view with the ID textView_custom_appbar_title.
   */
  @NonNull
  public final TextView textViewCustomAppbarTitle;

  /**
   * The view with the ID upButton.
   */
  @NonNull
  public final ImageView upButton;

  private LayoutCustomAppbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCustomAppbarSubTitle, @NonNull TextView textViewCustomAppbarTitle,
      @NonNull ImageView upButton) {
    this.rootView = rootView;
    this.textViewCustomAppbarSubTitle = textViewCustomAppbarSubTitle;
    this.textViewCustomAppbarTitle = textViewCustomAppbarTitle;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind needs; when LayoutInflater attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.layout_custom_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The subtitle is checked before the title, so when both are absent the message names
      // textView_custom_appbar_subTitle.
      id = R.id.textView_custom_appbar_subTitle;
      TextView textViewCustomAppbarSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomAppbarSubTitle == null) {
        break missingId;
      }

      id = R.id.textView_custom_appbar_title;
      TextView textViewCustomAppbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomAppbarTitle == null) {
        break missingId;
      }

      id = R.id.upButton;
      // upButton is cast to ImageView; an ImageButton under that ID passes because it extends
      // ImageView, while any other class throws ClassCastException.
      ImageView upButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      return new LayoutCustomAppbarBinding((LinearLayout) rootView, textViewCustomAppbarSubTitle,
          textViewCustomAppbarTitle, upButton);
    }
    // Turns the integer left in id by the failed lookup into its full resource name, for example
    // "in.nortafen.android:id/upButton" when only the image is missing, and puts it in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
