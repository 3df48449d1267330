/*
 * Abstract data-binding holder for the video room screen, with one final field per view. Seven of
 * the fields hold nested bindings of included layouts, among them polls, a PollLeaderboardBinding.
 * It has no behavior of its own: the constructor hands the binding component, root and local field
 * count to ViewDataBinding and then assigns the fields. VrLayoutBindingImpl is the subclass that
 * gathers the views through mapBindings and supplies them in constructor order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jalvetor.tmvaas.ui.customView.VideoView;

public abstract class VideoRoomBinding extends ViewDataBinding {
  public final ConstraintLayout activeSpeakerInfo;

  public final TextView activeSpeakerName;

  /**
   * Nested binding fields can be null, because VrLayoutBindingImpl passes null whenever the
   * included view is absent from the inflated tree.
   */
  public final TextEditCanvasBinding canvasView;

  public final LinearLayout cardView;

  public final MaterialButton chatButton;

  public final ChatBinding chatLayout;

  public final ConstraintLayout handButton;

  public final TextView handCounter;

  public final LinearLayout infoBarLayout;

  public final RelativeLayout mainLayout;

  public final TextView message;

  public final ImageView messageIcon;

  public final TextView onlineParticipantsCount;

  public final LinearLayout outerLayout;

  public final ImageView pinUnpinButton;

  /**
   * Built by PollLeaderboardBinding.bind, which throws rather than return a partial binding, so a
   * non-null value always has both poll sections bound.
   */
  public final PollLeaderboardBinding polls;

  public final RecyclerView roomParticipantsRv;

  public final ScreenShareBinding shareScreenHelper;

  public final VideoView surface;

  public final TextView timerPoll;

  public final TextView userName;

  public final ConstraintLayout vcChat;

  public final LinearRootBinding vrBottomBar;

  public final CameraControlsBinding vrTopBar;

  public final ScreenSharingBinding wbHelper;

  /**
   * Kept as a plain View rather than a typed widget, taken straight from its bindings slot.
   */
  public final View zoomTouchView;

  /**
   * Parameters are in alphabetical order of their names, and VrLayoutBindingImpl must match that
   * order slot by slot when it calls super.
   */
  public VideoRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activeSpeakerInfo, TextView activeSpeakerName, Button button,
      TextEditCanvasBinding canvasView, LinearLayout cardView, MaterialButton chatButton,
      ChatBinding chatLayout, ConstraintLayout handButton, TextView handCounter,
      ImageView iconSpeaker, LinearLayout infoBarLayout, RelativeLayout mainLayout, TextView message,
      ImageView messageIcon, TextView onlineParticipantsCount, LinearLayout outerLayout,
      ImageView pinUnpinButton, PollLeaderboardBinding polls, RecyclerView roomParticipantsRv,
      ScreenShareBinding shareScreenHelper, VideoView surface, TextView timerPoll,
      TextView unreadMessageCounter, TextView userName, ConstraintLayout vcChat,
      LinearRootBinding vrBottomBar, CameraControlsBinding vrTopBar,
      ScreenSharingBinding wbHelper, View zoomTouchView) {
    // The assignments that follow do no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeSpeakerInfo = activeSpeakerInfo;
    this.activeSpeakerName = activeSpeakerName;
    this.canvasView = canvasView;
    this.cardView = cardView;
    this.chatButton = chatButton;
    this.chatLayout = chatLayout;
    this.handButton = handButton;
    this.handCounter = handCounter;
    this.infoBarLayout = infoBarLayout;
    this.mainLayout = mainLayout;
    this.message = message;
    this.messageIcon = messageIcon;
    this.onlineParticipantsCount = onlineParticipantsCount;
    this.outerLayout = outerLayout;
    this.pinUnpinButton = pinUnpinButton;
    this.polls = polls;
    this.roomParticipantsRv = roomParticipantsRv;
    this.shareScreenHelper = shareScreenHelper;
    this.surface = surface;
    this.timerPoll = timerPoll;
    this.userName = userName;
    this.vcChat = vcChat;
    this.vrBottomBar = vrBottomBar;
    this.vrTopBar = vrTopBar;
    this.wbHelper = wbHelper;
    this.zoomTouchView = zoomTouchView;
  }
}
