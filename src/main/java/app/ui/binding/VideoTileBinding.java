/*
 * Declares a data-binding base class whose only behavior is its constructor. The constructor
 * forwards the binding component, root view and local field count to ViewDataBinding, then fills
 * the final fields. Nothing here looks views up, so a concrete subclass has to resolve each view
 * and pass them in the parameter order shown, which is alphabetical by name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.jalvetor.tmvaas.ui.customView.VideoView;

/**
 * Abstract data-binding base for the classroom preview (a video tile with its settings). Every
 * constructor argument is kept in a final field of the same name, named after its view id,
 * including the nested LoadingBinding.
 */
public abstract class VideoTileBinding extends ViewDataBinding {
  public final ImageView backBtn;

  /**
   * Typed as the app's own VideoView, the same custom type VideoRoomBinding uses for its surface
   * field.
   */
  public final VideoView cameraPreview;

  public final TextView classroomName;

  /**
   * Typed as a plain Button, not MaterialButton, so only Button methods are reachable through this
   * field without a cast.
   */
  public final Button goLiveBtn;

  public final ConstraintLayout landscapeBtn;

  public final ImageView landscapeIcon;

  public final TextView landscapeText;

  /**
   * A nested binding rather than a view, so its inner views are reached through this object; it is
   * stored without a null check.
   */
  public final LoadingBinding loaderLayout;

  public final ImageView micIcon;

  public final LinearLayout micLayout;

  public final TextView micStatus;

  public final ConstraintLayout orientationLayout;

  public final ConstraintLayout parentInnerLayout;

  public final ConstraintLayout portraitBtn;

  public final ImageView portraitIcon;

  public final TextView portraitText;

  public final MaterialCardView previewCameraCard;

  public final TextView recommendedViewBanner;

  public final ImageView recordingIcon;

  public final LinearLayout recordingLayout;

  public final TextView recordingStatus;

  public final TextView userName;

  public final ImageView videoIcon;

  public final LinearLayout videoLayout;

  public final TextView videoStatus;

  /**
   * Arguments are assigned as references with no null checks, so whatever the subclass passes,
   * null included, ends up in the field.
   */
  public VideoTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, VideoView cameraPreview, TextView classroomName, Button goLiveBtn,
      ConstraintLayout landscapeBtn, ImageView landscapeIcon, TextView landscapeText,
      LoadingBinding loaderLayout, ImageView micIcon, LinearLayout micLayout,
      TextView micStatus, ConstraintLayout orientationLayout, ConstraintLayout parentInnerLayout,
      ConstraintLayout portraitBtn, ImageView portraitIcon, TextView portraitText,
      MaterialCardView previewCameraCard, TextView recommendedViewBanner, ImageView recordingIcon,
      LinearLayout recordingLayout, TextView recordingStatus, TextView userName, ImageView videoIcon,
      LinearLayout videoLayout, TextView videoStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cameraPreview = cameraPreview;
    this.classroomName = classroomName;
    this.goLiveBtn = goLiveBtn;
    this.landscapeBtn = landscapeBtn;
    this.landscapeIcon = landscapeIcon;
    this.landscapeText = landscapeText;
    this.loaderLayout = loaderLayout;
    this.micIcon = micIcon;
    this.micLayout = micLayout;
    this.micStatus = micStatus;
    this.orientationLayout = orientationLayout;
    this.parentInnerLayout = parentInnerLayout;
    this.portraitBtn = portraitBtn;
    this.portraitIcon = portraitIcon;
    this.portraitText = portraitText;
    this.previewCameraCard = previewCameraCard;
    this.recommendedViewBanner = recommendedViewBanner;
    this.recordingIcon = recordingIcon;
    this.recordingLayout = recordingLayout;
    this.recordingStatus = recordingStatus;
    this.userName = userName;
    this.videoIcon = videoIcon;
    this.videoLayout = videoLayout;
    this.videoStatus = videoStatus;
  }
}
