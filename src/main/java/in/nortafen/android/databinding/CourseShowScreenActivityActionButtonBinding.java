/*
 * Connects the course page's action-button layout to typed references for its four text views:
 * footer message, prefix, cancelled price and final price. inflate builds the layout and passes
 * the root to bind. bind finds each text view by ID, and the first missing one causes a
 * NullPointerException that names its ID. A returned instance therefore holds all four views.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CourseShowScreenActivityActionButtonBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * These four TextView fields are final and are filled only by the private constructor during
   * bind.
   */
  public final TextView tvActionButtonFooterMessage;

  public final TextView tvActionButtonPrefix;

  public final TextView tvCancelledPrice;

  public final TextView tvFinalPrice;

  private CourseShowScreenActivityActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActionButtonFooterMessage, @NonNull TextView tvActionButtonPrefix,
      @NonNull TextView tvCancelledPrice, @NonNull TextView tvFinalPrice) {
    this.rootView = rootView;
    this.tvActionButtonFooterMessage = tvActionButtonFooterMessage;
    this.tvActionButtonPrefix = tvActionButtonPrefix;
    this.tvCancelledPrice = tvCancelledPrice;
    this.tvFinalPrice = tvFinalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenActivityActionButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and keeps no parent-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenActivityActionButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout_* attributes are turned into fitting LayoutParams.
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.course_show_screen_activity_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenActivityActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If both tvCancelledPrice and tvFinalPrice are missing, the
    // message names tvCancelledPrice, because the block exits at its check.
    missingId: {
      id = R.id.tvActionButtonFooterMessage;
      TextView tvActionButtonFooterMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvActionButtonFooterMessage == null) {
        break missingId;
      }

      id = R.id.tvActionButtonPrefix;
      TextView tvActionButtonPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvActionButtonPrefix == null) {
        break missingId;
      }

      id = R.id.tvCancelledPrice;
      TextView tvCancelledPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelledPrice == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is of another type,
      // even when all four text views were found.
      return new CourseShowScreenActivityActionButtonBinding((LinearLayout) rootView,
          tvActionButtonFooterMessage, tvActionButtonPrefix, tvCancelledPrice, tvFinalPrice);
    }
    // id is left at the failed lookup, and getResourceName converts it to the resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
