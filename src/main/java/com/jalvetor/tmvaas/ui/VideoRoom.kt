/*
 * Runs a live video class screen as a fragment. Once the permission request is answered, it
 * fetches the room configuration over HTTP. The callback for that fetch builds the shared
 * LiveClassContext, the bottom bar and the role-specific controls. It then opens the room's web
 * socket, or, for a non-host while the class is not live, fetches again after ten seconds. A
 * single main-thread Handler carries most follow-up work: the 200 ms loop that picks the
 * participant shown in the main renderer, the timed hiding of the info bar and the top and bottom
 * bars, and UI updates posted from socket callbacks. onDestroyView releases renderers, the GL
 * context, audio and Bluetooth resources, and clears the static instance fields that setup filled.
 */
package com.jalvetor.tmvaas.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ClassAnalyticsReporter
import app.analytics.MeetingEvent
import ui.animation.VideoRoomArgs
import ui.animation.ViewAnimations
import app.menu.BottomBarItem
import app.menu.BottomBarView
import app.menu.StreamAction
import chat.ChatHandler
import app.sharing.ShareUtils.colorHexForResource
import control.handler.ControlsHandler
import app.ui.binding.VideoRoomBinding
import cyriza.ExitHandler
import quarorix.HandRaiseHandler
import app.listeners.BackPressHandler
import app.listeners.SocketCloseListener
import app.listeners.TapCallback
import app.listeners.PermissionCallback
import app.audio.CameraFacing
import app.audio.ScreenShareManager
import app.json.CookieAddingInterceptor
import app.json.CookieSavingInterceptor
import app.json.MoshiProvider
import app.json.TMVaaSApi
import app.ui.PanelState
import poll.ui.PollController
import poll.ui.PollView
import polls.PollHandler
import roomsettings.RoomSettingsHolder
import app.sharing.viewer.ShareController
import app.live.LiveWebSocket
import ui.infobar.InfoBarController
import topbar.TopBarController
import app.room.StopCreatePresentationCallback
import app.room.hasPermission
import app.room.hide
import app.room.hideKeyboard
import app.room.isHostRole
import app.room.isVisible
import app.room.setDebouncedClick
import app.room.setDebouncedClickOnAll
import app.room.show
import app.room.showStopPresenterDialog
import app.room.showToast
import whiteboard.WhiteboardHandler
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.data.ClientConfig
import com.jalvetor.tmvaas.data.EventData
import com.jalvetor.tmvaas.data.LiveUser
import com.jalvetor.tmvaas.data.OptionState
import com.jalvetor.tmvaas.data.RoomConfiguration
import com.jalvetor.tmvaas.data.RoomInfoWrapper
import com.jalvetor.tmvaas.data.ShareMode
import com.jalvetor.tmvaas.data.StatusFlag
import com.jalvetor.tmvaas.data.UserType
import com.jalvetor.tmvaas.data.VROption
import com.jalvetor.tmvaas.data.webManager.MyCallback
import com.jalvetor.tmvaas.nordaVel.BSHandRaise
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.menu.userOption.BSUserOptions
import com.jalvetor.tmvaas.network.ApiConfig
import com.jalvetor.tmvaas.utils.LiveClassContext
import com.jalvetor.tmvaas.utils.WrapContentLinearLayoutManager
import com.jalvetor.tmvaas.utils.ZoomTouchListener
import com.jalvetor.tmvaas.sharing.ShareScreenPinUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.webrtc.NetworkMonitorAutoDetect
import org.webrtc.RendererCommon
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The fragment passes itself as the permission callback, as the socket listener to the bound
 * service and as the back-press handler, so those components call straight into the overrides
 * below.
 */
class VideoRoom : Fragment(), SocketCloseListener, PermissionCallback, BackPressHandler {
    private val logTag = "SDK_VideoRoom"
    /**
     * Read from the fragment arguments in onCreateView; its classId, userId and authKey identify
     * this user in every room-info request and in analytics.
     */
    lateinit var clientConfig: ClientConfig
    lateinit var binding: VideoRoomBinding
    /**
     * Replaced on every successful room-info fetch; handleBackPress checks whether it is
     * initialized to decide between the exit flow and finishing the activity.
     */
    lateinit var roomConfiguration: RoomConfiguration

    /**
     * Hides the info bar; updateInfoBar posts it 5 s after a message is shown, and showInfoBar
     * removes a pending one first, so each new message restarts the timer.
     */
    lateinit var infoBarRunnable: Runnable
    /**
     * Hides both bars; scheduleBarHide re-posts it 6 s after each show, and the tap handler and
     * RoomInfoCallback drive it through that method.
     */
    lateinit var topBottomBarRunnable: Runnable
    /**
     * Every delayed or posted task in this class goes through this handler, and onDestroyView
     * clears all of them at once, including the refreshMainView loop and the waiting-room retry.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    private var lastInfoMessage = ""
    /**
     * Becomes true once the first successful room-info response has built the room, so later
     * fetches skip that one-time setup; onResume reapplies audio and capture state only after it
     * is set.
     */
    private var configured = false
    /**
     * Set by connectWebSocket from the bound service and closed in onDestroyView.
     */
    var socketConnection: LiveWebSocket? = null
    /**
     * Nullable because it exists only between the first successful fetch and onDestroyView, which
     * sets it back to null; callers use safe calls.
     */
    var roomControls: BottomBarView? = null
    lateinit var moreOptions: BSMoreOptions
    lateinit var user: LiveUser

    /**
     * Tracks whether the main renderer is currently mirrored, so setMirror is called only when the
     * state changes rather than on every 200 ms refresh.
     */
    private var mirrored = false
    /**
     * Set first in onDestroyView; RoomInfoCallback, fetchRoomInfo and connectWebSocket return
     * early on it, so a network response that arrives after teardown leaves the released views
     * alone.
     */
    var destroyed = false
    var paused = false

    // Permission state
    private var recordAudioGranted = false
    private var cameraGranted = false

    /**
     * Created only inside RoomInfoCallback's first successful setup; orientation switches,
     * permission checks and teardown can run before that, which is why they test isInitialized.
     */
    lateinit var videoRoomContext: LiveClassContext

    // Session id from the socket's session_info, used to name saved whiteboards
    var roomSessionId: String? = null

    // Chat panel state
    var chatPanelState: PanelState = PanelState.HIDDEN

    // Window focus listener, kept so it can be removed again in onPause
    lateinit var onFocusListener: ViewTreeObserver.OnWindowFocusChangeListener

    // Analytics
    lateinit var liveClassEventManager: ClassAnalyticsReporter

    /**
     * Creating infoBarRunnable here means showInfoBar can only be used after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for camera, microphone and Bluetooth-connect permissions. The result comes back
        // through onSuccess or onFailure.
        SDKActivity.instance!!.requestPermission(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT,
            ),
        )

        // Hides the info bar after its 5 s timeout.
        infoBarRunnable = Runnable {
            binding.infoBarLayout.hide()
        }
    }

    /**
     * Closes the socket, which mutes its callbacks, before dropping the reference, so late messages
     * are not delivered to this fragment. It then disconnects the bound service and asks for the
     * permissions again.
     */
    override fun onConnectionLost() {
        videoRoomContext.socketConnection?.close()
        videoRoomContext.socketConnection = null
        TMVaaSBuilder.boundServiceInstance.closeWebSocket()
        videoRoomContext.refreshParticipants(false)

        // Asking again leads, through onSuccess or onFailure, to checkPermissionState and a new
        // room-info fetch; because configured is already true, that fetch skips setup and
        // reconnects the socket.
        SDKActivity.instance!!.requestPermission(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT,
            ),
        )
    }

    /**
     * Both permission outcomes run the same steps: record the current grant state, then start the
     * room through checkPermissionState, so a denied camera or microphone does not stop the room
     * from loading.
     */
    override fun onSuccess() {
        Log.d(logTag, "onSuccess: ")
        recordAudioGranted =
            hasPermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO,
            )
        cameraGranted =
            hasPermission(
                requireActivity(),
                Manifest.permission.CAMERA,
            )
        // The check runs off the main thread, but it only posts fetchRoomInfo back to mainHandler,
        // so the fetch itself is started on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            checkPermissionState()
        }
    }

    /**
     * Same steps as onSuccess; the grant flags are read fresh rather than assumed false.
     */
    override fun onFailure() {
        Log.d(logTag, "onFailure: ")
        recordAudioGranted =
            hasPermission(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO,
            )
        cameraGranted =
            hasPermission(
                requireActivity(),
                Manifest.permission.CAMERA,
            )
        lifecycleScope.launch(Dispatchers.IO) {
            checkPermissionState()
        }
    }

    /**
     * Builds the binding and the bar-hiding runnable, then lays out the participant list for the
     * current orientation before the room configuration is known.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before the orientation switch below, because both switch
        // functions move views inside it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_room, container, false)
        // The arguments must carry the VideoRoomArgs bundle; requireArguments throws when there
        // are none.
        clientConfig = VideoRoomArgs.fromBundle(requireArguments()).clientConfig

        // Hides both bars; it is only posted through scheduleBarHide.
        topBottomBarRunnable = Runnable {
            hideTopBottomBars()
        }

        // Set correct orientation based on current configuration
        when (requireActivity().resources.configuration.orientation) {
            // At this point videoRoomContext is not yet initialized, so the switch functions
            // change only the layout and skip the participant refresh; an undefined orientation
            // matches neither branch and keeps the XML layout.
            Configuration.ORIENTATION_LANDSCAPE -> switchToLandscape()
            Configuration.ORIENTATION_PORTRAIT -> switchToPortrait()
        }

        return binding.root
    }

    /**
     * Teardown order matters: the main renderer and the participant tile renderers are released
     * before the shared EGL context they were initialized with, and the audio resources are
     * released before the context itself.
     */
    override fun onDestroyView() {
        Log.d(logTag, "onDestroyView: ")
        // Set before anything is released, so an in-flight room-info response returns at its first
        // check.
        destroyed = true
        socketConnection?.close()
        // Hands orientation back to the user, undoing the locks set by switchToLandscape and
        // switchToPortrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        // A null token removes every pending runnable and message, which ends the self-reposting
        // refreshMainView loop and any scheduled retry fetch.
        mainHandler.removeCallbacksAndMessages(null)
        try {
            // The sink is detached before the renderer is released; a track that was already
            // disposed throws IllegalStateException, which is only logged.
            mainUser?.track?.removeSink(binding.surface.pview)
        } catch (e: IllegalStateException) {
            Log.e("MainUser", "Media Track Disposed")
        }
        binding.surface.pview.release()
        networkMonitor?.destroy()
        networkMonitor = null
        // This block is skipped when setup never got as far as creating the context, for example
        // when the fragment is closed while still waiting for the first response.
        if (::videoRoomContext.isInitialized) {
            val roomContext = videoRoomContext
            // Stop an active screen share before the room is torn down
            if (roomContext.videoTrackState.screen) {
                // Stops an active screen share before the EGL context is released.
                shareController.stopShare()
            }

            // Each participant tile has its own renderer, and all of them must be released before
            // the EGL context below.
            for (holder in roomContext.participantAdapter.holders) {
                holder.binding.videoView.pview.release()
            }

            // Clears the static instance fields that setup filled while this fragment was alive.
            BSUserOptions.instance = null
            // Detaching the adapter stops the RecyclerView from binding tiles whose renderers were
            // just released.
            roomContext.videoRoom.binding.roomParticipantsRv.adapter = null

            ChatHandler.instance = null
            PollHandler.instance = null
            PollController.instance = null
            PollView.instance = null
            HandRaiseHandler.instance = null
            WhiteboardHandler.instance = null
            ControlsHandler.instance = null
            ShareScreenPinUtil.instance = null
            // Detach then release; by this point the main renderer and every tile renderer that
            // used this context have been released.
            roomContext.eglBase.detachCurrent()
            roomContext.eglBase.release()
            videoRoomContext.videoTrackManager.release()

            // Release audio resources
            val audioTrackManager = videoRoomContext.audioTrackManager
            // All audio cleanup shares one try block, so the first exception skips the remaining
            // steps in it, including the receiver unregistration, and is only logged.
            try {
                // Leaves the microphone unmuted before the track is disabled and disposed.
                audioTrackManager.audioDeviceModule.setMicrophoneMute(false)
                audioTrackManager.audioTrack?.setEnabled(false)
                audioTrackManager.audioTrack?.dispose()
                audioTrackManager.audioSource?.dispose()
                // Returns the audio mode to normal before audio focus is abandoned.
                audioTrackManager.audioManager.mode = AudioManager.MODE_NORMAL
                val focusRequest = audioTrackManager.audioFocusRequest
                // abandonAudioFocusRequest takes an AudioFocusRequest, which exists only from API
                // 26 onward.
                if (focusRequest != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioTrackManager.audioManager.abandonAudioFocusRequest(focusRequest)
                }
                // Bluetooth SCO is stopped only when the audio manager recorded that it had turned
                // it on.
                if (audioTrackManager.bluetoothScoOn) {
                    audioTrackManager.audioManager.stopBluetoothSco()
                }
                // Closes each Bluetooth profile proxy that was obtained; a null profile or adapter
                // skips the call.
                audioTrackManager.a2dpProfile?.let {
                    audioTrackManager.bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, it)
                }
                audioTrackManager.headsetProfile?.let {
                    audioTrackManager.bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, it)
                }
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the catch below absorbs that case.
                SDKActivity.instance!!.unregisterReceiver(audioTrackManager.audioDeviceReceiver)
                SDKActivity.instance!!.unregisterReceiver(audioTrackManager.bluetoothReceiver)
            } catch (e: Exception) {
                Log.e(audioTrackManager.logTag, "Error releasing")
            }
            // The context is released before the final participant refresh.
            videoRoomContext.release()
            videoRoomContext.refreshParticipants(true)
        }
        // Sends any queued analytics events and stops the reporter's repeating task, so it does
        // not keep running on its handler after the fragment is gone.
        if (::liveClassEventManager.isInitialized) {
            liveClassEventManager.let {
                it.flush()
                it.handler.removeCallbacks(it.periodicTask)
            }
        }
        // Cleared even when the room context never existed.
        TopBarController.instance = null
        RoomSettingsHolder.instance = null
        roomControls = null
        super.onDestroyView()
    }

    /**
     * Clears all system UI flags while the fragment is in the background, reapplies the light
     * status bar, and removes the focus listener that onResume added.
     */
    override fun onPause() {
        Log.d(logTag, "onPause: ")
        super.onPause()
        SDKActivity.instance!!.window.decorView.systemUiVisibility = 0
        applyImmersiveMode()
        // onFocusListener is assigned in every onResume, which always runs before onPause, so the
        // lateinit is set here.
        binding.root.viewTreeObserver.removeOnWindowFocusChangeListener(onFocusListener)
    }

    /**
     * Restores speaker and camera state that may have changed while paused, then re-enters
     * fullscreen and adds a fresh focus listener.
     */
    override fun onResume() {
        super.onResume()

        // Re-apply audio state
        if (configured) {
            // Reapplies the speakerphone choice stored on the audio track manager, since the
            // system audio state may have changed while paused.
            videoRoomContext.audioTrackManager.audioManager.isSpeakerphoneOn =
                videoRoomContext.audioTrackManager.speakerOn
        }

        if (configured) {
            // Capture follows the current video toggle; the second argument is true only when the
            // room is recording and this user is the host.
            videoRoomContext.videoTrackManager.setCapturing(
                videoRoomContext.videoTrackState.video.value == true,
                videoRoomContext.videoRoomSettings.recording && videoRoomContext.isHost(),
            )
        }
        applyFullscreenFlags()
        // A fresh listener is created on each resume; it reapplies the fullscreen flags whenever
        // the window regains focus, such as after a dialog closes.
        onFocusListener =
            ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                if (hasFocus) applyFullscreenFlags()
            }
        binding.root.viewTreeObserver.addOnWindowFocusChangeListener(onFocusListener)
    }

    /**
     * Hides the navigation and status bars in immersive mode and keeps the screen on, then ORs in
     * the light-status-bar flag through applyImmersiveMode.
     */
    fun applyFullscreenFlags() {
        SDKActivity.instance!!.window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
        )
        SDKActivity.instance!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        applyImmersiveMode()
    }

    /**
     * A new instance receives each room-info response. The first success with a body builds the
     * room, and every later success refreshes the participant count, then either schedules another
     * wait-room fetch or connects the socket, and reapplies role-specific controls. A null body is
     * ignored.
     */
    inner class RoomInfoCallback : MyCallback<RoomInfoWrapper?, RoomConfiguration?>() {
        override fun onSuccess(config: RoomConfiguration?) {
            // The response can arrive after onDestroyView; this check stops it from touching
            // released views.
            if (destroyed) return

            if (config != null) {
                roomConfiguration = config

                // The bars are shown and their 6 s hide timer starts only when no share is active.
                if (shareController.shareMode == ShareMode.NONE) {
                    scheduleBarHide(topBottomBarRunnable)
                }

                if (!configured) {
                    try {
                        Log.d(logTag, "onSuccess: Trying Again")
                        // Instantiate LiveUser object
                        val userType =
                            when (roomConfiguration.userType) {
                                // The numeric code maps as 1 to HOST, 11 to CO_HOST and 2 to
                                // STUDENT; any other value, such as 3, becomes VIEWER.
                                1 -> UserType.HOST
                                11 -> UserType.CO_HOST
                                2 -> UserType.STUDENT
                                else -> UserType.VIEWER
                            }
                        // The room configuration must supply a user name; userId comes from the
                        // client arguments, not the server.
                        user = LiveUser(clientConfig.userId, roomConfiguration.userName!!, userType = userType)

                        if (roomConfiguration.settings != null) {
                            // Replaces the held settings only when the response carries some, so a
                            // response without settings keeps the previous ones.
                            RoomSettingsHolder.getInstance(this@VideoRoom).settings = roomConfiguration.settings
                        }

                        // Initialize Live Class
                        videoRoomContext = LiveClassContext(requireContext(), null, this@VideoRoom)
                        // Needs videoRoomContext, so it must come after the context is created.
                        liveClassEventManager =
                            ClassAnalyticsReporter(clientConfig.classId, videoRoomContext)
                        // BottomBarView, the top bar, more options and info bar controllers are
                        // all bound to this fragment and the new context.
                        roomControls = BottomBarView(this@VideoRoom, videoRoomContext)
                        TopBarController.getInstance(this@VideoRoom).setupClickListeners()

                        moreOptions = BSMoreOptions.getInstance(this@VideoRoom)
                        InfoBarController.getInstance(this@VideoRoom)
                        // Set at this point, so later fetches skip this block even if a step below
                        // throws.
                        configured = true

                        roomControls?.inflateMenu()

                        // Setup hand raise button based on role
                        if (roomConfiguration.userType == UserType.STUDENT.uType) {
                            // Students start with the hand-raise item in its START state.
                            roomControls?.setMenuState(
                                BottomBarItem.HAND_RAISE.name,
                                StreamAction.START,
                            )
                        } else if (roomConfiguration.userType.isHostRole()) {
                            // Host roles get the microphone item enabled and the preview
                            // configured from the class state, and the screen turns to the
                            // orientation stored in that state.
                            roomControls?.setMenuState(BottomBarItem.MIC.name, enabled = true)
                            // The preview's quality, recording and orientation, from the host's class state
                            videoRoomContext.updateVideoTrack()
                            videoRoomContext.setRecording(videoRoomContext.classState.recording)
                            syncOrientation()
                        }

                        // Initializing the renderer needs the EGL context owned by
                        // videoRoomContext, and it also installs the tap and zoom handling.
                        initMainSurface()
                        // Click listeners are attached through a posted task rather than inline.
                        setupClickListenersSafe()
                        ChatHandler.getInstance(this@VideoRoom, videoRoomContext)
                    } catch (e: IllegalStateException) {
                        Log.e(logTag, "startLiveClass: Exception $e caught while starting LiveClass")
                    }
                }

                // Nothing below runs when setup above was stopped by the catch before
                // videoRoomContext and user were created.
                if (!::videoRoomContext.isInitialized || !::user.isInitialized) return
                // Runs on every successful fetch, not only the first.
                videoRoomContext.updateParticipantCount()
                // Example: a student fetching while isLive is false sees the waiting message and
                // fetches again after 10000 ms; this repeats until a response reports the class as
                // live, and then the socket is opened.
                if (!roomConfiguration.userType.isHostRole() &&
                    !roomConfiguration.isLive
                ) {
                    // Schedule retry with handler
                    mainHandler.postDelayed(
                        { fetchRoomInfo() },
                        10000,
                    )
                    showInfoBar(getString(R.string.waiting_for_teacher), null)
                } else {
                    // Connecting and then posting refreshMainView starts the 200 ms main-view
                    // loop; when a share is active the room state is pushed once as well.
                    connectWebSocket()
                    mainHandler.post {
                        refreshMainView()
                        if (shareController.shareMode != ShareMode.NONE) {
                            videoRoomContext.updateRoomState()
                        }
                    }
                }

                val vrSettings = RoomSettingsHolder.getInstance(this@VideoRoom)

                // Students get their control set refreshed and the separate hand button hidden,
                // since their hand raise runs through the bottom bar.
                if (user.userType == UserType.STUDENT) {
                    ControlsHandler.getInstance(this@VideoRoom, videoRoomContext).updateStudentControls()
                    binding.handButton.hide()
                } else {
                    // Initialize audio state
                    videoRoomContext.videoTrackState.audio.value =
                        vrSettings.settings?.isMicOn == true ||
                        videoRoomContext.videoTrackState.audio.value == true
                    // Because of the OR, a toggle that is already on stays on, and the room
                    // settings can only switch audio or video on, never off.
                    videoRoomContext.videoTrackState.video.value =
                        vrSettings.settings?.isVideoOn == true ||
                        videoRoomContext.videoTrackState.video.value == true
                    // Non-students see the hand button, which opens the hand-raise sheet.
                    binding.handButton.show()
                }
            }
        }
    }

    /**
     * postValue lets the bar methods be called from any thread; observers receive the latest value
     * on the main thread.
     */
    val barsVisible = MutableLiveData(true)

    /* -------------------------------------------------
       UI BAR CONTROL
    ------------------------------------------------- */

    fun showTopBottomBars() {
        // Marks the bars visible and animates both in.
        barsVisible.postValue(true)
        ViewAnimations.fadeInAndExpand(binding.vrBottomBar.root, requireContext(), 60)
        ViewAnimations.fadeInAndExpand(binding.vrTopBar.root, requireContext(), 60)
    }

    fun hideTopBottomBars() {
        // Marks the bars hidden before the fade-out starts.
        barsVisible.postValue(false)
        ViewAnimations.fadeOutAndHide(binding.vrTopBar.root)
        ViewAnimations.fadeOutAndHide(binding.vrBottomBar.root)
    }

    /**
     * Only a host starts a share from the returned data; requestCode is passed through to the
     * share controller unchanged.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data?.data != null) {
            // Start share screen flow
            if (videoRoomContext.isHost()) {
                shareController.startShare(data.data!!, requestCode, true)
            }
        }
    }

    /**
     * Relays out for the new orientation, then clears any selected shape on the share canvas and
     * marks the canvas as changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.d(logTag, "onConfigurationChanged: ${newConfig.orientation}")
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> switchToLandscape()
            Configuration.ORIENTATION_PORTRAIT -> switchToPortrait()
        }
        // Clear selection UI and notify the canvas after rotation
        shareController.sharingHelper
            ?.canvasView
            ?.clearShapeSelection()
        shareController.sharingHelper
            ?.canvasView
            ?.canvasChanged
            ?.value = true
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Synchronized on the fragment, so a landscape switch and a portrait switch cannot interleave
     * their view reparenting.
     */
    @Synchronized
    fun switchToLandscape() {
        // Locks the activity to landscape.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (::videoRoomContext.isInitialized) {
            // Stores the orientation in the shared track state before participants are refreshed.
            videoRoomContext.videoTrackState.orientation = Configuration.ORIENTATION_LANDSCAPE
            videoRoomContext.refreshParticipants()
        }

        // Example: at density 2.0 the column is 120 * 2.0 + 0.5 = 240.5, truncated to 240 px; the
        // + 0.5 rounds to the nearest pixel.
        val density = requireContext().resources.displayMetrics.density
        val layoutManager = WrapContentLinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val params =
            LinearLayout.LayoutParams(
                (120 * density + 0.5f).toInt(),
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
        binding.roomParticipantsRv.layoutParams = params
        binding.roomParticipantsRv.layoutManager = layoutManager

        // Reparent
        (binding.roomParticipantsRv.parent as LinearLayout).removeView(binding.roomParticipantsRv)
        // The list must be removed from its current parent before it can be added as the second
        // child of outerLayout; the cast assumes that parent is a LinearLayout.
        binding.outerLayout.addView(binding.roomParticipantsRv, 1)

        // In landscape, always match_parent for full-height chat panel
        binding.chatLayout.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // In landscape the chat panel shows only its close control.
        binding.chatLayout.openChat
            .hide()
        binding.chatLayout.closeChat
            .show()

        ScreenShareManager.instance?.let { ScreenShareManager.updateCaptureFormat(it, 0, 0) }

        // Apply canvas/annotation UI layout for landscape orientation
        shareController.applyOrientationLayout(resources.configuration)
    }

    @Synchronized
    fun switchToPortrait() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (::videoRoomContext.isInitialized) {
            videoRoomContext.videoTrackState.orientation = Configuration.ORIENTATION_PORTRAIT
            videoRoomContext.refreshParticipants()
        }

        val density = requireContext().resources.displayMetrics.density
        val layoutManager = WrapContentLinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val params =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (120 * density + 0.5f).toInt(),
            )
        binding.roomParticipantsRv.layoutParams = params
        binding.roomParticipantsRv.layoutManager = layoutManager

        // Reparent
        (binding.roomParticipantsRv.parent as LinearLayout).removeView(binding.roomParticipantsRv)
        // The strip is reinserted as the fourth child of cardView.
        binding.cardView.addView(binding.roomParticipantsRv, 3)

        // In portrait, resize the chat panel and update fullscreen buttons only if it is visible
        if (chatPanelState != PanelState.HIDDEN) {
            // Example: at density 3.0 the chat panel becomes 750 px tall; here toInt truncates,
            // with no rounding term.
            binding.chatLayout.root.layoutParams.height = (250 * density).toInt()
            binding.chatLayout.openChat
                .show()
            binding.chatLayout.closeChat
                .hide()
        }

        ScreenShareManager.instance?.let { ScreenShareManager.updateCaptureFormat(it, 0, 0) }

        // Apply canvas/annotation UI layout for portrait orientation
        shareController.applyOrientationLayout(resources.configuration)
    }

    /**
     * Keeps every flag already set and adds the light-status-bar flag, with a white status bar, on
     * API 23 and above; on older versions nothing changes.
     */
    fun applyImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SDKActivity.instance!!.window.decorView.systemUiVisibility =
                SDKActivity.instance!!.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            requireActivity().window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Compares the orientation stored in the track state with the current configuration and
     * switches only when they differ; any stored value other than portrait leads to landscape.
     */
    fun syncOrientation() {
        Log.d(logTag, "setOrientation: ${videoRoomContext.videoTrackState.orientation}")
        val newOrientation = videoRoomContext.videoTrackState.orientation
        if (requireActivity().resources.configuration.orientation != newOrientation) {
            if (videoRoomContext.videoTrackState.orientation == Configuration.ORIENTATION_PORTRAIT) {
                switchToPortrait()
            } else {
                switchToLandscape()
            }
        }
    }

    /**
     * Created with the fragment instance, before onCreateView, so orientation handlers and
     * teardown can use it before the room is configured.
     */
    var shareController = ShareController(this)

    private val activeUserIds = mutableSetOf<String>()
    /**
     * The user currently rendered in the main view; refreshMainView compares its uid and track
     * with the new choice to decide whether to swap sinks.
     */
    private var mainUser: LiveUser? = null
    private var networkMonitor: NetworkMonitorAutoDetect? = null

    /**
     * Synchronized on the surface binding while the renderer is initialized with the room's shared
     * EGL context and set to fit the video without cropping.
     */
    private fun initMainSurface() {
        synchronized(binding.surface) {
            binding.surface.pview.init(videoRoomContext.eglBase.eglBaseContext, null)
            binding.surface.pview.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
            binding.surface.pview.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.sdk_bg_video_pview)
            setupZoomTouch()
        }
    }

    /**
     * Picks the main user, updates the pin button, mirroring and renderer, then posts itself again
     * after 200 ms, so it keeps polling until onDestroyView clears the handler.
     */
    fun refreshMainView() {
        // Called with both flags false on every 200 ms pass.
        videoRoomContext.updateSubscriptions(false, false)
        // Pinned user first, then the latest remote speaker, then the first non-screen participant
        val newMainUser: LiveUser? =
            videoRoomContext.run {
                // The context is locked while the pinned user, recent speakers and live users are
                // read together.
                synchronized(this) {
                    for (user in displayedUsers) {
                        if (user.pinned) return@run user
                    }
                    // The newest speaker is checked first, and this user's own uid is skipped.
                    // Example: recentSpeakers [a, b, me] checks me (skipped), then b, which wins
                    // if liveUsers has it.
                    return@run recentSpeakers.reversed().firstNotNullOfOrNull { uid ->
                        if (liveUsers.containsKey(uid) && uid != videoRoom.user.uid) {
                            liveUsers[uid]
                        } else {
                            null
                        }
                    }
                        ?: displayedUsers.takeIf { it.isNotEmpty() }?.let {
                            // Skips a leading screen-share tile. Example: [screen-x, u1] picks u1,
                            // while [screen-x] alone has size 1 <= 1 and gives no main user.
                            val index = if (it.first().uid.contains("screen")) 1 else 0
                            if (it.size <= index) {
                                return@run null
                            }
                            it[index]
                        }
                }
            }
        // The unpin button is visible only while the main user is pinned.
        if (newMainUser?.pinned == true) {
            if (!binding.pinUnpinButton.isVisible) binding.pinUnpinButton.show()
        } else {
            if (!binding.pinUnpinButton.isGone) binding.pinUnpinButton.hide()
        }
        // Mirroring applies only when this user's own front-camera feed is in the main view.
        if (videoRoomContext.videoTrackManager.facing == CameraFacing.FRONT &&
            newMainUser?.uid == clientConfig.userId
        ) {
            if (!mirrored) {
                binding.surface.pview.setMirror(true)
                binding.userName.hide()
                mirrored = true
            }
        } else if (mirrored) {
            binding.surface.pview.setMirror(false)
            binding.userName.hide()
            mirrored = false
        }
        // Sinks are swapped only when the uid or track changed, so the 200 ms loop does not re-add
        // the renderer to the same track on each pass.
        if (newMainUser != null &&
            (newMainUser.uid != this.mainUser?.uid || newMainUser.track != this.mainUser?.track)
        ) {
            val tempNam = this.mainUser?.name
            val tempTrack = this.mainUser?.track
            val nam = newMainUser.name
            val track = newMainUser.track
            Log.e("MainUser", "name: $tempNam track: $tempTrack\ntempNam: $nam track: $track")
            try {
                // The old track's sink is removed before the new one is added, so the renderer
                // gets frames from one track only.
                this.mainUser?.track?.removeSink(binding.surface.pview)
            } catch (e: IllegalStateException) {
                Log.e("MainUser", "Media Track Disposed")
            }
            try {
                newMainUser.track?.addSink(binding.surface.pview)
            } catch (e: IllegalStateException) {
                Log.e("MainUser", "Media Track Disposed")
            }
            // The previous main user is unflagged before the new one is flagged; a null previous
            // user is passed through as is.
            videoRoomContext.setUserMain(this.mainUser, false)
            videoRoomContext.setUserMain(newMainUser, true)
            this.mainUser = newMainUser.copy()
            binding.surface.sview.bindUser(newMainUser.name, newMainUser.uid, true)
            val visibility = binding.surface.sview.visibility
            if (visibility == View.VISIBLE) {
                binding.surface.sview.invalidate()
            }
            // When the VIDEO status bit is set and a track exists, the renderer is shown and the
            // name label and placeholder are hidden. Otherwise the placeholder view is shown and
            // the renderer is made invisible.
            if ((newMainUser.status and StatusFlag.VIDEO.status) != 0L && newMainUser.track != null) {
                binding.userName.hide()
                binding.surface.sview.visibility = View.GONE
                binding.surface.pview.visibility = View.VISIBLE
            } else {
                binding.surface.sview.visibility = View.VISIBLE
                binding.userName.text = newMainUser.name
                binding.userName.show()
                binding.surface.pview.visibility = View.INVISIBLE
            }
        }
        mainHandler.postDelayed({ refreshMainView() }, 200)
    }

    /**
     * Cancels the pending hide and posts the update, so it can be called from any thread and a new
     * message resets the 5 s timeout.
     */
    fun showInfoBar(
        text: String,
        @DrawableRes icon: Int? = null,
    ) {
        mainHandler.removeCallbacks(infoBarRunnable)
        mainHandler.post { updateInfoBar(text, icon) }
    }

    /**
     * With an icon the text is start-aligned next to it; without one the icon is hidden and the
     * text centered. The bar hides again 5000 ms later.
     */
    private fun updateInfoBar(
        text: String,
        @DrawableRes icon: Int?,
    ) {
        binding.message.text = text
        if (icon != null) {
            binding.messageIcon.setImageResource(icon)
            binding.messageIcon.show()
            binding.message.gravity = Gravity.START
        } else {
            binding.messageIcon.hide()
            binding.message.gravity = Gravity.CENTER
        }
        binding.infoBarLayout.show()
        mainHandler.postDelayed(infoBarRunnable, 5000)
    }

    /**
     * The unpin button clears the pinned user and logs UNPIN with that user's uid and a teacher or
     * student role taken from the TEACHER status bit; with no pinned user it logs "-" for both
     * fields.
     */
    private fun setupClickListeners() {
        try {
            binding.pinUnpinButton.setDebouncedClick {
                val user: LiveUser? = videoRoomContext.pinnedUser
                videoRoomContext.setPinnedUser(null, false)
                val eventData: EventData? =
                    user?.let {
                        val teacher = (user.status and StatusFlag.TEACHER.status) > 0
                        EventData(
                            it.uid,
                            if (teacher) "teacher" else "student",
                        )
                    }
                liveClassEventManager.eventLog.addEventData(MeetingEvent.UNPIN, eventData ?: EventData("-", "-"))
            }
            // The main hand button and the canvas hand button share one handler; during a live
            // poll it only shows a message instead of opening the hand-raise sheet.
            listOf(binding.handButton, binding.canvasView.handBtn).setDebouncedClickOnAll {
                if (videoRoomContext.videoTrackState.poll) {
                    showInfoBar(getString(R.string.hand_raise_disabled_during_live_poll))
                } else {
                    liveClassEventManager.eventLog.addEventData(MeetingEvent.HAND_CLICK)
                    binding.handCounter.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E6F7F9FC"))
                    binding.handCounter.setTextColor(Color.parseColor(colorHexForResource(R.color.tmvaas_sdk_primary_color)))
                    BSHandRaise(this@VideoRoom)
                        .show(this@VideoRoom.parentFragmentManager, "Hand Raise")
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "Fragment Detached")
        }
    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance, with a 5 s connect timeout and
     * 60 s read and write timeouts, and cookies added to and saved from requests; the response
     * goes to a new RoomInfoCallback.
     */
    private fun fetchRoomInfo() {
        if (destroyed) return

        val retrofit =
            Retrofit
                .Builder()
                .client(
                    OkHttpClient()
                        .newBuilder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .apply {
                            // requireActivity throws when the fragment is detached; the destroyed
                            // check above covers the case after onDestroyView.
                            val activity = requireActivity()
                            addInterceptor(CookieAddingInterceptor(activity))
                            addInterceptor(CookieSavingInterceptor(activity))
                        }.build(),
                ).addConverterFactory(
                    MoshiConverterFactory.create(
                        MoshiProvider.moshi,
                    ),
                ).baseUrl(ApiConfig.baseUrl)
                .build()
        retrofit
            .create(TMVaaSApi::class.java)
            .getRoomInfo(clientConfig.classId, clientConfig.userId, clientConfig.authKey)
            .enqueue(RoomInfoCallback())
    }

    /**
     * Posted to the main thread. It updates the room's recording flag, pushes room state,
     * refreshes the tiles, and sets the class-recording option to ENABLED when not recording and
     * DISABLED while recording.
     */
    fun postRecordingChanged(isRecording: Boolean) {
        mainHandler.post {
            videoRoomContext.videoRoomSettings.recording = isRecording
            videoRoomContext.updateRoomState()
            videoRoomContext.refreshParticipants()
            BSMoreOptions.getInstance(this@VideoRoom).updateOptionState(
                VROption.CLASS_RECORDING,
                if (!isRecording) OptionState.ENABLED else OptionState.DISABLED,
            )
            roomControls?.setRecordingIndicator(isRecording)
        }
    }

    /**
     * Runs on an IO thread from both permission callbacks. The permission check only decides
     * whether a success line is logged; the room-info fetch is posted whatever the outcome.
     */
    private fun checkPermissionState() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED &&
            ::videoRoomContext.isInitialized
        ) {
            Log.d(logTag, "checkPermissionState: Success")
        }
        // Fetching the room info starts (or, after a dropped socket, restarts) the room.
        mainHandler.post { fetchRoomInfo() }
    }

    /**
     * Shows the message, then decides whether the activity closes. For codes 4000 to 4002, if the
     * share check allows it, a stop-presenter dialog is shown: confirming stops the share and
     * cancelling closes the activity. Any other code, or a refused check, closes the activity.
     */
    private fun handleRoomError(
        msg: String,
        i: Int,
    ) {
        showToast(msg)
        when (i) {
            4000, 4001, 4002 -> {
                shareController.checkScreenShareAllowed(
                    0,
                ) { isShareAllowed ->
                    if (isShareAllowed) {
                        videoRoomContext.videoRoom.requireContext().apply {
                            showStopPresenterDialog(
                                this,
                                videoRoomContext.videoRoom.parentFragmentManager,
                                videoRoomContext.videoRoom,
                                false,
                                object : StopCreatePresentationCallback {
                                    override fun onConfirm() {
                                        shareController.stopShare()
                                    }

                                    override fun onCancel() {
                                        // isVisible here is the fragment's, so the activity is
                                        // finished only while this fragment is shown.
                                        if (isVisible) {
                                            requireActivity().finish()
                                        }
                                    }
                                },
                            )
                        }
                    } else {
                        if (isVisible) {
                            requireActivity().finish()
                        }
                    }
                }
            }
            else -> {
                if (isVisible) {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Posted to the main thread because handling the close shows a toast and dialogs and may
     * finish the activity.
     */
    override fun onSessionClosed(
        status: Int,
        msg: String,
    ) {
        mainHandler.post {
            handleRoomError(msg, status)
        }
    }

    /**
     * Handles single taps on the main view, except while the share canvas is shown. An open chat
     * panel, half or full screen, is closed first, with the keyboard hidden and the participant
     * strip restored. Otherwise the bars are hidden when shown, or shown with a new 6 s hide
     * timer.
     */
    fun setupZoomTouch() {
        ZoomTouchListener(
            requireContext(),
            binding.surface.pview,
            binding.zoomTouchView,
            object : TapCallback {
                override fun onTap() {
                    Log.d(logTag, "toggleChatAndBottomPanelVisibility: Cliked")
                    if (!binding.canvasView.root.isVisible) {
                        if (chatPanelState == PanelState.HALFSCREEN || chatPanelState == PanelState.FULLSCREEN) {
                            binding.chatLayout.root.hide()
                            hideKeyboard(requireContext(), binding.root)
                            binding.roomParticipantsRv.show()
                            binding.roomParticipantsRv.alpha = 1f
                            chatPanelState = PanelState.HIDDEN
                        } else {
                            if (binding.vrBottomBar.root.isVisible) {
                                hideTopBottomBars()
                            } else {
                                scheduleBarHide(topBottomBarRunnable)
                            }
                        }
                    }
                }
            },
        )
    }

    /**
     * Shows the bars and restarts the hide timer; removing the runnable first leaves only one
     * pending hide.
     */
    fun scheduleBarHide(runnable: Runnable) {
        showTopBottomBars()
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, 6000L)
    }

    /**
     * Returns true once a room configuration exists and the exit flow takes over; before that it
     * finishes the activity and returns false.
     */
    override fun handleBackPress(): Boolean =
        if (::roomConfiguration.isInitialized) {
            ExitHandler(this).onBackPressed()
            true
        } else {
            requireActivity().finish()
            false
        }

    /**
     * Reuses or creates the socket through the bound service, passing this fragment as its
     * listener; host roles also record a LIVE_CLASS_ONGOING event with the class id.
     */
    fun connectWebSocket() {
        if (destroyed) return
        val boundService = TMVaaSBuilder.boundServiceInstance
        val socket = boundService.getOrCreateWebSocket(roomConfiguration, this, videoRoomContext)
        socketConnection = socket
        Log.d(logTag, "establishWebSocketConnection: $socket")

        if (roomConfiguration.userType.isHostRole()) {
            TMVaaSBuilder.clientEventManager?.trackEvent(
                "LIVE_CLASS_ONGOING",
                mapOf("class_id" to clientConfig.classId),
            )
        }
    }

    /**
     * Posting defers attaching the listeners until the current task on the main thread has
     * finished.
     */
    fun setupClickListenersSafe() {
        mainHandler.post { setupClickListeners() }
    }
}
