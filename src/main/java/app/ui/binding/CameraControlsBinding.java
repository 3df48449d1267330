/*
 * Finds the four child views of a camera controls layout by ID and keeps them with the root
 * ConstraintLayout. bind looks them up in a fixed order and stops at the first one missing, so the
 * exception names only that one ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalvetor.tmvaas.R;

public final class CameraControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraSwitch;

  @NonNull
  public final TextView className;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final ImageView orientation;

  /**
   * root is not stored.
   */
  public CameraControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraSwitch, @NonNull TextView className,
      @NonNull MaterialButton exitButton, @NonNull ImageView orientation,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.cameraSwitch = cameraSwitch;
    this.className = className;
    this.exitButton = exitButton;
    this.orientation = orientation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup first stores its ID in id, so a break from the labeled block leaves id naming the
   * view that failed; for example, if exit_button is absent, the camera switch and class name
   * lookups succeed and the message ends with the resource name of exit_button.
   */
  @NonNull
  public static CameraControlsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.camera_switch;
      ImageView cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.exit_button;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.orientation;
      ImageView orientation = ViewBindings.findChildViewById(rootView, id);
      if (orientation == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of the wrong type gives
      // ClassCastException rather than the missing-view message; the same object is passed both as
      // rootView and as root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new CameraControlsBinding((ConstraintLayout) rootView, cameraSwitch, className,
          exitButton, orientation, root);
    }
    // getResourceName returns the package-qualified name, in the form package:id/entry, and throws
    // Resources.NotFoundException if id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
