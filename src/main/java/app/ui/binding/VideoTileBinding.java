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
 * Abstract data-binding base for a video tile. Every constructor argument is kept in a final field
 * of the same name, including the nested LoadingBinding.
 */
public abstract class VideoTileBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final VideoView videoView;

  public final TextView titleText;

  public final Button muteButton;

  public final ConstraintLayout tileLayout;

  public final ImageView cameraIcon;

  public final TextView subtitleText;

  public final LoadingBinding participantBinding;

  public final ImageView statusIcon;

  public final LinearLayout infoLayout;

  public final TextView infoText;

  public final ConstraintLayout overlayLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView badgeIcon;

  public final TextView nameText;

  public final MaterialCardView cardView;

  public final TextView labelText;

  public final ImageView actionIcon;

  public final LinearLayout actionLayout;

  public final TextView countText;

  public final TextView statusText;

  public final ImageView indicatorIcon;

  public final LinearLayout bottomLayout;

  public final TextView bottomText;

  /**
   * Parameter order must match the argument order used by any implementing constructor, since many
   * arguments share a type and a swap would not be caught at compile time.
   */
  public VideoTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, VideoView videoView, TextView titleText, Button muteButton,
      ConstraintLayout tileLayout, ImageView cameraIcon, TextView subtitleText,
      LoadingBinding participantBinding, ImageView statusIcon, LinearLayout infoLayout,
      TextView infoText, ConstraintLayout overlayLayout, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, ImageView badgeIcon, TextView nameText,
      MaterialCardView cardView, TextView labelText, ImageView actionIcon,
      LinearLayout actionLayout, TextView countText, TextView statusText, ImageView indicatorIcon,
      LinearLayout bottomLayout, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.videoView = videoView;
    this.titleText = titleText;
    this.muteButton = muteButton;
    this.tileLayout = tileLayout;
    this.cameraIcon = cameraIcon;
    this.subtitleText = subtitleText;
    this.participantBinding = participantBinding;
    this.statusIcon = statusIcon;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.overlayLayout = overlayLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.badgeIcon = badgeIcon;
    this.nameText = nameText;
    this.cardView = cardView;
    this.labelText = labelText;
    this.actionIcon = actionIcon;
    this.actionLayout = actionLayout;
    this.countText = countText;
    this.statusText = statusText;
    this.indicatorIcon = indicatorIcon;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
  }
}
