/*
 * Holds typed references to every view of the vdo_control_view layout, so callers can drive a
 * video control bar without repeated id lookups. Both inflate overloads build the view tree from
 * that layout and hand it to bind. bind resolves each child id in a fixed order and constructs the
 * binding only once all of them are found. The outermost FrameLayout serves twice, as the root
 * returned by getRoot and as vdoControllerBg. A missing child aborts the whole bind with a
 * NullPointerException naming the resource, so no partly filled binding is ever returned.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Every public field is final and set once in the private constructor, so a binding cannot change
 * after bind returns and stays tied to one inflated view tree.
 */
public final class VdoControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton vdoCaptions;

  @NonNull
  public final LinearLayout vdoControlPanel;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout vdoControllerBg;

  @NonNull
  public final ImageButton vdoDownload;

  @NonNull
  public final TextView vdoDuration;

  @NonNull
  public final ImageButton vdoEnterFullscreen;

  @NonNull
  public final ImageButton vdoError;

  @NonNull
  public final TextView vdoErrorText;

  @NonNull
  public final ImageButton vdoExitFullscreen;

  @NonNull
  public final ImageButton vdoFfwd;

  @NonNull
  public final ProgressBar vdoLoader;

  @NonNull
  public final ImageButton vdoPause;

  @NonNull
  public final ImageButton vdoPlay;

  @NonNull
  public final TextView vdoPosition;

  @NonNull
  public final ImageButton vdoQuality;

  @NonNull
  public final ImageButton vdoRewind;

  @NonNull
  public final SeekBar vdoSeekbar;

  @NonNull
  public final Button vdoSpeed;

  /**
   * Private so instances come only from bind, which has already checked each looked-up argument
   * for null.
   */
  private VdoControlViewBinding(@NonNull FrameLayout rootView, @NonNull ImageButton vdoCaptions,
      @NonNull LinearLayout vdoControlPanel, @NonNull FrameLayout vdoControllerBg,
      @NonNull ImageButton vdoDownload, @NonNull TextView vdoDuration,
      @NonNull ImageButton vdoEnterFullscreen, @NonNull ImageButton vdoError,
      @NonNull TextView vdoErrorText, @NonNull ImageButton vdoExitFullscreen,
      @NonNull ImageButton vdoFfwd, @NonNull ProgressBar vdoLoader, @NonNull ImageButton vdoPause,
      @NonNull ImageButton vdoPlay, @NonNull TextView vdoPosition, @NonNull ImageButton vdoQuality,
      @NonNull ImageButton vdoRewind, @NonNull SeekBar vdoSeekbar, @NonNull Button vdoSpeed) {
    this.rootView = rootView;
    this.vdoCaptions = vdoCaptions;
    this.vdoControlPanel = vdoControlPanel;
    this.vdoControllerBg = vdoControllerBg;
    this.vdoDownload = vdoDownload;
    this.vdoDuration = vdoDuration;
    this.vdoEnterFullscreen = vdoEnterFullscreen;
    this.vdoError = vdoError;
    this.vdoErrorText = vdoErrorText;
    this.vdoExitFullscreen = vdoExitFullscreen;
    this.vdoFfwd = vdoFfwd;
    this.vdoLoader = vdoLoader;
    this.vdoPause = vdoPause;
    this.vdoPlay = vdoPlay;
    this.vdoPosition = vdoPosition;
    this.vdoQuality = vdoQuality;
    this.vdoRewind = vdoRewind;
    this.vdoSeekbar = vdoSeekbar;
    this.vdoSpeed = vdoSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the root are not turned
   * into layout params until the caller adds the view to a container.
   */
  @NonNull
  public static VdoControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent supplies only layout params, then adds the
   * root by hand when attachToParent is set. In that case parent must be non-null, or addView
   * fails with a NullPointerException.
   */
  @NonNull
  public static VdoControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vdo_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, since it is cast to that type for both vdoControllerBg and the
   * root. Any other root type throws ClassCastException.
   */
  @NonNull
  public static VdoControlViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // names the view that was not found. For example, if vdo_captions and vdo_control_panel
    // resolve but vdo_download does not, the break after that search skips the return and id holds
    // R.id.vdo_download.
    missingId: {
      id = R.id.vdo_captions;
      ImageButton vdoCaptions = ViewBindings.findChildViewById(rootView, id);
      if (vdoCaptions == null) {
        break missingId;
      }

      id = R.id.vdo_control_panel;
      LinearLayout vdoControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (vdoControlPanel == null) {
        break missingId;
      }

      // The controller background is the root itself, so no id is checked here and this step
      // cannot break out.
      FrameLayout vdoControllerBg = (FrameLayout) rootView;

      id = R.id.vdo_download;
      ImageButton vdoDownload = ViewBindings.findChildViewById(rootView, id);
      if (vdoDownload == null) {
        break missingId;
      }

      id = R.id.vdo_duration;
      TextView vdoDuration = ViewBindings.findChildViewById(rootView, id);
      if (vdoDuration == null) {
        break missingId;
      }

      id = R.id.vdo_enter_fullscreen;
      ImageButton vdoEnterFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (vdoEnterFullscreen == null) {
        break missingId;
      }

      id = R.id.vdo_error;
      ImageButton vdoError = ViewBindings.findChildViewById(rootView, id);
      if (vdoError == null) {
        break missingId;
      }

      id = R.id.vdo_error_text;
      TextView vdoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (vdoErrorText == null) {
        break missingId;
      }

      id = R.id.vdo_exit_fullscreen;
      ImageButton vdoExitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (vdoExitFullscreen == null) {
        break missingId;
      }

      id = R.id.vdo_ffwd;
      ImageButton vdoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (vdoFfwd == null) {
        break missingId;
      }

      id = R.id.vdo_loader;
      ProgressBar vdoLoader = ViewBindings.findChildViewById(rootView, id);
      if (vdoLoader == null) {
        break missingId;
      }

      id = R.id.vdo_pause;
      ImageButton vdoPause = ViewBindings.findChildViewById(rootView, id);
      if (vdoPause == null) {
        break missingId;
      }

      id = R.id.vdo_play;
      ImageButton vdoPlay = ViewBindings.findChildViewById(rootView, id);
      if (vdoPlay == null) {
        break missingId;
      }

      id = R.id.vdo_position;
      TextView vdoPosition = ViewBindings.findChildViewById(rootView, id);
      if (vdoPosition == null) {
        break missingId;
      }

      id = R.id.vdo_quality;
      ImageButton vdoQuality = ViewBindings.findChildViewById(rootView, id);
      if (vdoQuality == null) {
        break missingId;
      }

      id = R.id.vdo_rewind;
      ImageButton vdoRewind = ViewBindings.findChildViewById(rootView, id);
      if (vdoRewind == null) {
        break missingId;
      }

      id = R.id.vdo_seekbar;
      SeekBar vdoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (vdoSeekbar == null) {
        break missingId;
      }

      id = R.id.vdo_speed;
      Button vdoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (vdoSpeed == null) {
        break missingId;
      }

      // Reached only when all seventeen looked-up views are non-null. The root is passed once as
      // itself and once as vdoControllerBg.
      return new VdoControlViewBinding((FrameLayout) rootView, vdoCaptions, vdoControlPanel,
          vdoControllerBg, vdoDownload, vdoDuration, vdoEnterFullscreen, vdoError, vdoErrorText,
          vdoExitFullscreen, vdoFfwd, vdoLoader, vdoPause, vdoPlay, vdoPosition, vdoQuality,
          vdoRewind, vdoSeekbar, vdoSpeed);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // layout id rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
