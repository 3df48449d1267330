/*
 * Binds course_show_screen_dashboard_fragment: a FrameLayout root holding an image, a paid-content
 * LinearLayout with its message text, a gray overlay and a tap-here label. inflate creates the
 * tree, and bind resolves the five ids in a fixed order. bind builds the object only when all five
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CourseShowScreenDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDummy;

  @NonNull
  public final LinearLayout linearPaid;

  @NonNull
  public final RelativeLayout rlGrayTransparentOverlay;

  @NonNull
  public final TextView textTapHere;

  @NonNull
  public final TextView tvPaidMessage;

  private CourseShowScreenDashboardFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgDummy, @NonNull LinearLayout linearPaid,
      @NonNull RelativeLayout rlGrayTransparentOverlay, @NonNull TextView textTapHere,
      @NonNull TextView tvPaidMessage) {
    this.rootView = rootView;
    this.imgDummy = imgDummy;
    this.linearPaid = linearPaid;
    this.rlGrayTransparentOverlay = rlGrayTransparentOverlay;
    this.textTapHere = textTapHere;
    this.tvPaidMessage = tvPaidMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseShowScreenDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseShowScreenDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachment is left to the addView below, which needs a
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.course_show_screen_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseShowScreenDashboardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      // Several resource ids here use snake case while the fields are camel case. Search the
      // layout for img_dummy, rl_gray_transparent_overlay, text_tap_here and tv_PaidMessage, not
      // for the field names.
      id = R.id.img_dummy;
      ImageView imgDummy = ViewBindings.findChildViewById(rootView, id);
      if (imgDummy == null) {
        break missingId;
      }

      id = R.id.linearPaid;
      LinearLayout linearPaid = ViewBindings.findChildViewById(rootView, id);
      if (linearPaid == null) {
        break missingId;
      }

      id = R.id.rl_gray_transparent_overlay;
      RelativeLayout rlGrayTransparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rlGrayTransparentOverlay == null) {
        break missingId;
      }

      id = R.id.text_tap_here;
      TextView textTapHere = ViewBindings.findChildViewById(rootView, id);
      if (textTapHere == null) {
        break missingId;
      }

      id = R.id.tv_PaidMessage;
      TextView tvPaidMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new CourseShowScreenDashboardFragmentBinding((FrameLayout) rootView, imgDummy,
          linearPaid, rlGrayTransparentOverlay, textTapHere, tvPaidMessage);
    }
    // Example: with imgDummy and linearPaid found but rl_gray_transparent_overlay absent, id holds
    // R.id.rl_gray_transparent_overlay and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
