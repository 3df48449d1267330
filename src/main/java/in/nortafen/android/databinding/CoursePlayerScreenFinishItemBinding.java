/*
 * Binds one item of the course_player_screen_finish_item layout. inflate builds the view, and bind
 * finds the two required children by id and wraps them with the root. The root is bound twice, as
 * getRoot's result and as linearHolder. A missing child makes bind throw with that child's id
 * name.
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

public final class CoursePlayerScreenFinishItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIndicator;

  /**
   * The same LinearLayout object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout linearHolder;

  @NonNull
  public final TextView textViewCompletionStatus;

  private CoursePlayerScreenFinishItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIndicator, @NonNull LinearLayout linearHolder,
      @NonNull TextView textViewCompletionStatus) {
    this.rootView = rootView;
    this.imageViewIndicator = imageViewIndicator;
    this.linearHolder = linearHolder;
    this.textViewCompletionStatus = textViewCompletionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerScreenFinishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerScreenFinishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item's own root, which bind needs; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.course_player_screen_finish_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerScreenFinishItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView_indicator;
      ImageView imageViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      // No lookup here, so id is left unchanged; a later failure still reports the id of the
      // lookup that ran last.
      LinearLayout linearHolder = (LinearLayout) rootView;

      // If the view with this id is absent, the exception names textViewCompletionStatus, because
      // id was set just before the lookup.
      id = R.id.textViewCompletionStatus;
      TextView textViewCompletionStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompletionStatus == null) {
        break missingId;
      }

      return new CoursePlayerScreenFinishItemBinding((LinearLayout) rootView, imageViewIndicator,
          linearHolder, textViewCompletionStatus);
    }
    // Reached only after a break, with id holding the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
