/*
 * Shows a live camera and mic preview before a video room opens. The user can toggle mic, video,
 * recording and orientation, and the chosen settings are uploaded before moving on. Control starts
 * at the permission request in onViewCreated and continues in onSuccess or onFailure; onSuccess
 * builds the WebRTC capture pipeline once if the camera is allowed, and both then fetch the room
 * configuration over Retrofit. RoomConfigCallback stores that configuration, and once the fragment
 * is visible syncControlsWithSettings pushes it into the views and bindClickListeners wires the
 * controls. Every toggle writes into roomConfiguration.settings, which the go-live button sends
 * back before VideoRoomCallback navigates to the video room.
 */
package com.jalvetor.tmvaas.ui

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.json.CookieAddingInterceptor
import app.json.CookieSavingInterceptor
import app.json.MoshiProvider
import app.json.TMVaaSApi
import app.listeners.Refreshable
import app.listeners.PermissionCallback
import app.audio.CameraManager
import app.audio.ToggleState
import app.room.ViewUtils
import app.room.isHostRole
import app.sharing.ShareUtils
import ui.animation.LoadingOverlay
import app.ui.binding.VideoTileBinding
import app.sharing.ShareUtils.colorHexForResource
import com.jalvetor.tmvaas.data.RoomInfoWrapper
import com.jalvetor.tmvaas.network.ApiConfig
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.ToVideoRoomDirections
import com.jalvetor.tmvaas.data.ClientConfig
import com.jalvetor.tmvaas.data.RoomConfiguration
import com.jalvetor.tmvaas.data.VideoRoomSettings
import com.jalvetor.tmvaas.data.webManager.MyCallback
import com.jalvetor.tmvaas.utils.NavigationHelper
import okhttp3.OkHttpClient
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

class VrPreview : Fragment(), PermissionCallback, Refreshable {

    /**
     * Created in onCreateView; onResume calls startAnimation on it, so it must exist before the
     * first resume.
     */
    private lateinit var loader: LoadingOverlay
    private val logTag = "SDK_VrPreview"
    /**
     * Created only in onSuccess when the CAMERA permission is held, so every use is guarded by
     * this::cameraManager.isInitialized; eglBase, audioDeviceModule, peerConnectionFactory and
     * surfaceTextureHelper are assigned in the same block.
     */
    private lateinit var cameraManager: CameraManager
    private lateinit var binding: VideoTileBinding
    private lateinit var eglBase: EglBase
    private lateinit var audioDeviceModule: JavaAudioDeviceModule
    private lateinit var peerConnectionFactory: PeerConnectionFactory
    private lateinit var surfaceTextureHelper: SurfaceTextureHelper
    /**
     * Read from the activity intent in onCreateView; its classId, userId and authKey identify the
     * room in both API calls.
     */
    private lateinit var clientConfig : ClientConfig

    /**
     * Filled lazily the first time video is switched on with a camera available, then reused so
     * the camera is started only once.
     */
    private var localVideoTrack: VideoTrack? = null
    /**
     * Stays null until RoomConfigCallback runs; every access is null-safe, so toggles and layout
     * writes before then change only the views.
     */
    private var roomConfiguration: RoomConfiguration? = null

    // Guard flags
    private var isConfigLoaded = false
    /**
     * isConfigLoaded records that the fetch finished; isViewReady records that the callback
     * already synced the views, letting onResume sync only when the response arrived while the
     * fragment was hidden.
     */
    private var isViewReady = false

    /**
     * Picks the matching layout method; orientations other than landscape and portrait leave the
     * layout unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Change UI to landscape
            setLandscapeLayout()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Change UI to portrait
            setPortraitLayout()
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Hosts stay on this screen and nothing happens; other roles are sent on to the video room
     * with the same clientConfig. roomConfiguration may still be null here, and that null userType
     * is passed on unchanged.
     */
    override fun refresh() {
        // non-host users skip the preview and go straight to the video room
        if(!isHostRole(roomConfiguration?.userType)){
            NavigationHelper.navigateSafely(
                this,
                R.id.vrPreview,
                ToVideoRoomDirections(clientConfig),
                null
            )
        }
    }

    /**
     * The permission result that SDKActivity delivers. The setup block runs at most once per
     * fragment instance because it checks that cameraManager is not yet initialized, so a later
     * grant, for example from the mic button, does not rebuild the pipeline.
     */
    override fun onSuccess() {
        Log.d(logTag, "onSuccess: Permissions Granted")
        val requireContext = requireActivity()
        if (ViewUtils.hasPermission(
                requireContext,
                Manifest.permission.CAMERA
            ) && !this::cameraManager.isInitialized
        ) {
            // The EGL context created here is shared by the SurfaceTextureHelper that receives
            // camera frames and by the preview renderer initialised below, so both must use
            // eglBase.eglBaseContext.
            eglBase = EglBase.create()
            surfaceTextureHelper = SurfaceTextureHelper.create("Camera", eglBase.eglBaseContext)
            audioDeviceModule = JavaAudioDeviceModule.builder(context).createAudioDeviceModule()
            val encoderFactory = SoftwareVideoEncoderFactory()
            val decoderFactory = SoftwareVideoDecoderFactory()
            // PeerConnectionFactory.initialize must run before builder() creates the factory;
            // software encoder and decoder factories are used, with no hardware codec.
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                    .createInitializationOptions()
            )
            peerConnectionFactory = PeerConnectionFactory.builder()
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoDecoderFactory(decoderFactory)
                .setVideoEncoderFactory(encoderFactory)
                .createPeerConnectionFactory()
            // The camera manager starts in the OFF state; updateVideoState later switches it ON
            // and starts capture.
            cameraManager = CameraManager(peerConnectionFactory, surfaceTextureHelper,ToggleState.OFF)
            // The renderer is initialised with the same EGL context and fills its bounds, cropping
            // instead of letterboxing.
            synchronized(binding.cameraPreview) {
                binding.cameraPreview.pview.init(eglBase.eglBaseContext, null)
                binding.cameraPreview.pview.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            }
        }
        // Runs whether or not the camera was allowed, so every permission result, including those
        // the mic and video buttons ask for, fetches the configuration again.
        fetchRoomConfiguration()
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on each call. The client waits 5 seconds
     * to connect and 60 seconds to read or write. Cookies are attached to requests and saved from
     * responses by the two interceptors, which are added in that order.
     */
    private fun fetchRoomConfiguration() {
        val appActivity = requireActivity()
        val moshi = MoshiProvider.moshi

        val clientBuilder = OkHttpClient().newBuilder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        clientBuilder.addInterceptor(CookieAddingInterceptor(appActivity))
        clientBuilder.addInterceptor(CookieSavingInterceptor(appActivity))

        val retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(ApiConfig.baseUrl)
            .build()

        val api = retrofit.create(TMVaaSApi::class.java)
        // The request is identified by class, user and auth key from clientConfig.
        val roomInfo = api.getRoomInfo(
            clientConfig.classId,
            clientConfig.userId,
            clientConfig.authKey
        )

        // enqueue is asynchronous, so this method returns at once and the result arrives in
        // RoomConfigCallback.
        roomInfo.enqueue(RoomConfigCallback())
    }

    /**
     * Handles the room configuration response. A newer response replaces the stored configuration,
     * so any local toggles not yet uploaded are lost.
     */
    inner class RoomConfigCallback : MyCallback<RoomInfoWrapper, RoomConfiguration?>() {
        override fun onSuccess(o: RoomConfiguration?) {
            // The cast requires a non-null configuration; a null value fails here before any state
            // changes.
            val tmpRoomConfiguration = o as RoomConfiguration
            isConfigLoaded = true
            roomConfiguration = tmpRoomConfiguration
            loader.hideLoaderDelayed()

            // ensure a settings object exists
            if (roomConfiguration?.settings == null) {
                // Later code reads and writes settings with safe calls, so without this default
                // the toggles would silently do nothing.
                roomConfiguration?.settings = com.jalvetor.tmvaas.data.VideoRoomSettings()
            }

            // When the fragment is not visible, isViewReady stays false and onResume performs the
            // sync instead.
            if (isVisible) {
                isViewReady = true
                syncControlsWithSettings()
                bindClickListeners()
            }
        }
    }

    /**
     * Returns the pair (background tint, text and icon tint). Selected gives a green background
     * with white content; unselected gives a white background with black content. Each colour
     * resource goes through colorHexForResource and Color.parseColor into a single-colour
     * ColorStateList.
     */
    private fun buttonColorsFor(isSelected: Boolean): Pair<ColorStateList, ColorStateList> {
        val backgroundColor =
            if (isSelected) R.color.tmvaas_sdk_green else R.color.white

        val textColor =
            if (isSelected) R.color.white else R.color.black

        val backgroundTint =
            ColorStateList.valueOf(
                Color.parseColor(
                    colorHexForResource(
                        backgroundColor
                    )
                )
            )

        val tintColor =
            ColorStateList.valueOf(Color.parseColor(colorHexForResource(textColor)))

        return backgroundTint to tintColor
    }

    /**
     * Setting requestedOrientation to landscape locks the activity in landscape until another
     * layout call changes it, so rotating the device no longer switches layouts by itself.
     */
    fun setLandscapeLayout() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Recorded in settings so the chosen orientation is uploaded with go-live; before the
        // configuration loads, this write is skipped.
        roomConfiguration?.settings?.isPortrait = false

        val (landscapeBgTint, landscapeTextTint) =
            buttonColorsFor(true)

        val (portraitBgTint, portraitTextTint) =
            buttonColorsFor(false)

        // Landscape is drawn as selected and portrait as unselected; setPortraitLayout does the
        // reverse.
        applyLandscapeButtonTint(landscapeBgTint to landscapeTextTint)
        applyPortraitButtonTint(portraitBgTint to portraitTextTint)

        // Cloning starts from the constraints currently applied, so constraints set by the other
        // layout method stay in place unless overridden or cleared here.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)

        // preview card fills the space left of the class name
        constraintSet.constrainWidth(binding.cardView.id, ConstraintSet.MATCH_CONSTRAINT)
        // With both dimensions set to match constraints, the card stretches between its four
        // connections below: parent start (16), parent top (10), the label's start and the
        // overlay's top.
        constraintSet.constrainHeight(binding.cardView.id, ConstraintSet.MATCH_CONSTRAINT)

        // The label spans from the card's end to the parent's end (margin 8), so the card and
        // label share the width side by side.
        constraintSet.constrainWidth(binding.nameLabel.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.connect(binding.cardView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, ViewUtils.dp(requireContext(),16))
        constraintSet.connect(binding.cardView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ViewUtils.dp(requireContext(),10))
        constraintSet.connect(binding.cardView.id, ConstraintSet.END, binding.nameLabel.id, ConstraintSet.START, 0)
        constraintSet.connect(binding.cardView.id, ConstraintSet.BOTTOM, binding.overlayLayout.id, ConstraintSet.TOP, 0)

        // overlay layout: 250dp wide, centred under the preview card at the bottom
        constraintSet.constrainWidth(binding.overlayLayout.id, ViewUtils.dp(requireContext(),250))
        constraintSet.connect(binding.overlayLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ViewUtils.dp(requireContext(),16))
        constraintSet.connect(binding.overlayLayout.id, ConstraintSet.START, binding.cardView.id, ConstraintSet.START, 0)
        constraintSet.connect(binding.overlayLayout.id, ConstraintSet.END, binding.cardView.id, ConstraintSet.END, 0)

        // nameLabel: Place to the right of the tile card
        constraintSet.connect(binding.nameLabel.id, ConstraintSet.TOP, binding.cardView.id, ConstraintSet.TOP, ViewUtils.dp(requireContext(),8))
        constraintSet.connect(binding.nameLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ViewUtils.dp(requireContext(),8))
        constraintSet.connect(binding.nameLabel.id, ConstraintSet.START, binding.cardView.id, ConstraintSet.END, 0)
        // The bottom connection that portrait mode gives the label is dropped so it does not
        // stretch down toward the back button.
        constraintSet.clear(binding.nameLabel.id, ConstraintSet.BOTTOM)

        // go-live button: 250dp wide, centred under the class name at the bottom
        constraintSet.constrainWidth(binding.goLiveBtn.id, ViewUtils.dp(requireContext(),250))
        constraintSet.connect(binding.goLiveBtn.id, ConstraintSet.START, binding.nameLabel.id, ConstraintSet.START, 0)
        constraintSet.connect(binding.goLiveBtn.id, ConstraintSet.END, binding.nameLabel.id, ConstraintSet.END, 0)
        constraintSet.connect(binding.goLiveBtn.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ViewUtils.dp(requireContext(),16))

        // Nothing takes effect until applyTo; the back button and banner are then hidden because
        // landscape has no place for them.
        constraintSet.applyTo(binding.contentLayout)
        ViewUtils.hide(binding.backBtn)
        ViewUtils.hide(binding.recommendedViewBanner)
    }

    /**
     * The mirror of setLandscapeLayout: it locks portrait, marks portrait as selected and stacks
     * the views vertically.
     */
    fun setPortraitLayout() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        roomConfiguration?.settings?.isPortrait = true

        val (landscapeBgTint, landscapeTextTint) =
            buttonColorsFor(false)

        val (portraitBgTint, portraitTextTint) =
            buttonColorsFor(true)

        applyLandscapeButtonTint(landscapeBgTint to landscapeTextTint)
        applyPortraitButtonTint(portraitBgTint to portraitTextTint)

        val constraintSet = ConstraintSet()
        // Landscape may have left match-constraint sizes and extra connections in place, so the
        // widths and cleared bottoms below undo them.
        constraintSet.clone(binding.contentLayout)

        // === APPLY LAYOUT OVERRIDES ===

        // Title Label wraps its content
        constraintSet.constrainWidth(binding.nameLabel.id, ConstraintSet.WRAP_CONTENT)
        // go-live button and overlay stretch between their constraints
        constraintSet.constrainWidth(binding.goLiveBtn.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainWidth(binding.overlayLayout.id, ConstraintSet.MATCH_CONSTRAINT)
        // 1. back button at the top start
        constraintSet.connect(binding.backBtn.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.connect(binding.backBtn.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)

        // 2. title centred horizontally, in line with the back button
        constraintSet.connect(binding.nameLabel.id, ConstraintSet.TOP, binding.backBtn.id, ConstraintSet.TOP, 0)
        constraintSet.connect(binding.nameLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constraintSet.connect(binding.nameLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        // Connecting both top and bottom to the back button centres the title vertically on that
        // button.
        constraintSet.connect(binding.nameLabel.id, ConstraintSet.BOTTOM, binding.backBtn.id, ConstraintSet.BOTTOM, 0)

        // 3. fixed 220x350dp preview card
        constraintSet.constrainWidth(binding.cardView.id, ViewUtils.dp(requireContext(),220))
        // A fixed size replaces the stretching card from landscape; with start and end both on the
        // parent, the card is centred horizontally.
        constraintSet.constrainHeight(binding.cardView.id, ViewUtils.dp(requireContext(),350))

        // 4. Drop the bottom constraints of cardView and overlayLayout
        constraintSet.clear(binding.cardView.id, ConstraintSet.BOTTOM)
        // Without clearing these, the landscape bottom connections would pull the fixed-size card
        // and the overlay toward the bottom of the screen.
        constraintSet.clear(binding.overlayLayout.id, ConstraintSet.BOTTOM)

        // 5. Keep cardView start aligned with parent
        constraintSet.connect(binding.cardView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)

        // 6. Anchor cardView top → below back button
        constraintSet.connect(binding.cardView.id, ConstraintSet.TOP, binding.backBtn.id, ConstraintSet.BOTTOM, ViewUtils.dp(requireContext(),8))

        // 7. Keep cardView end aligned with parent
        constraintSet.connect(binding.cardView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)

        // 8. Anchor overlayLayout top → to cardView bottom
        constraintSet.connect(binding.overlayLayout.id, ConstraintSet.TOP, binding.cardView.id, ConstraintSet.BOTTOM, ViewUtils.dp(requireContext(),16))
        // Start and end on the card give the overlay the card's width, since its width is
        // match-constraint.
        constraintSet.connect(binding.overlayLayout.id, ConstraintSet.START, binding.cardView.id, ConstraintSet.START, 0)
        constraintSet.connect(binding.overlayLayout.id, ConstraintSet.END, binding.cardView.id, ConstraintSet.END, 0)


        // Recommended view banner aligns under the overlay
        constraintSet.connect(binding.recommendedViewBanner.id, ConstraintSet.TOP, binding.overlayLayout.id, ConstraintSet.BOTTOM, ViewUtils.dp(requireContext(),8))
        // The banner spans the same width as the card and sits 8 below the overlay.
        constraintSet.connect(binding.recommendedViewBanner.id, ConstraintSet.START, binding.cardView.id, ConstraintSet.START, 0)
        constraintSet.connect(binding.recommendedViewBanner.id, ConstraintSet.END, binding.cardView.id, ConstraintSet.END, 0)

        // Go-live button positioned at bottom, margin-based
        constraintSet.connect(binding.goLiveBtn.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, ViewUtils.dp(requireContext(),24))
        constraintSet.connect(binding.goLiveBtn.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, ViewUtils.dp(requireContext(),24))
        constraintSet.connect(binding.goLiveBtn.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ViewUtils.dp(requireContext(),24))

        constraintSet.applyTo(binding.contentLayout)
        // Portrait shows the back button and banner that landscape hides.
        ViewUtils.show(binding.backBtn)
        ViewUtils.show(binding.recommendedViewBanner)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the layout methods run, because they read views from it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_vr_preview, container, false
        )

        // Cast from the activity intent extra "clientConfiguration"; a missing or different extra
        // fails here.
        clientConfig =
            requireActivity().intent.getSerializableExtra("clientConfiguration") as ClientConfig

        // The first layout follows the current orientation; roomConfiguration is still null, so no
        // settings flag is written yet.
        val orientation = requireActivity().resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout()
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout()
        }

        // The loader covers the screen until RoomConfigCallback hides it.
        loader = LoadingOverlay(
            requireContext(),
            binding.loaderLayout,
            binding.loaderLayout.root,
            this
        )

        loader.showLoader(getString(R.string.fetching_details_please_wait))

        return binding.root

    }

    /**
     * Resumes the loader animation. It also syncs the views when the configuration arrived while
     * the fragment was not visible. isViewReady is not set on this path, so each later resume
     * repeats the sync and the listener binding.
     */
    override fun onResume() {
        loader.startAnimation()

        // If already loaded but the UI was not synced yet, sync it now
        if (isConfigLoaded && !isViewReady) {
            syncControlsWithSettings()
            bindClickListeners()
        }
        super.onResume()
    }

    /**
     * If SDKActivity.instance is null, no request is made, neither permission callback runs and
     * the configuration is never fetched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result comes back through onSuccess or onFailure of this fragment's PermissionCallback.
        SDKActivity.instance?.requestPermission(
            this,
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        )
    }

    /**
     * Listeners are bound before the configuration arrives, so early clicks change only the views
     * until the response fills roomConfiguration.
     */
    override fun onFailure() {
        Log.d(logTag, "onFailure: Permission Grant Failure")
        bindClickListeners()
        fetchRoomConfiguration()
    }

    /**
     * The first colour tints the landscape button background; the second tints its label and icon.
     */
    private fun applyLandscapeButtonTint(
        colors: Pair<ColorStateList, ColorStateList>
    ) {
        binding.landscapeBtn.backgroundTintList = colors.first
        binding.statusText.setTextColor(colors.second)
        binding.handIcon.setImageTintList(colors.second)
    }

    /**
     * Same pairing as the landscape version, applied to the portrait button, label and icon.
     */
    private fun applyPortraitButtonTint(
        colors: Pair<ColorStateList, ColorStateList>
    ) {
        binding.portraitBtn.backgroundTintList = colors.first
        binding.pinnedLabel.setTextColor(colors.second)
        binding.portraitIcon.setImageTintList(colors.second)
    }

    /**
     * Copies the loaded configuration into the views and applies its layout. It runs after
     * RoomConfigCallback or from onResume.
     */
    private fun syncControlsWithSettings() {
        // Sync title and mic/camera UI with current configuration
        binding.nameLabel.text = roomConfiguration?.className
        val isMicTrue = roomConfiguration?.settings?.isMicOn == true
        val isCamTrue = roomConfiguration?.settings?.isVideoOn == true

        // if settings say on but the permission is missing, force the flag off
        roomConfiguration?.settings?.let {
            var micOn = isMicTrue
            if (micOn && !ViewUtils.hasPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                micOn = false
            }
            it.isMicOn = micOn

            var camOn = isCamTrue
            if (camOn && !ViewUtils.hasPermission(requireActivity(), Manifest.permission.CAMERA)) {
                camOn = false
            }
            it.isVideoOn = camOn
        }

        // reevaluate again in case permission was not granted above

        val finalIsMicOn = roomConfiguration?.settings?.isMicOn == true
        val finalIsVideoOn = roomConfiguration?.settings?.isVideoOn == true

        updateMicState(finalIsMicOn)
        updateVideoState(finalIsVideoOn)

        val isRecording = roomConfiguration?.settings?.isRecordingOn == true
        setRecordingState(isRecording)

        // true selects portrait and false selects landscape; any other value keeps the layout from
        // onCreateView.
        val isPortrait = roomConfiguration?.settings?.isPortrait == true

        if (isPortrait) {
            setPortraitLayout()
        } else if (roomConfiguration?.settings?.isPortrait == false) {
            setLandscapeLayout()
        }
    }

    /**
     * Changes only the mic icon and label; no audio capture is started or stopped here.
     */
    private fun updateMicState(enabled: Boolean) {
        if (enabled) {
            binding.cameraIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.sdk_ic_un_mute)
            )
            binding.durationText.text = getString(R.string.mic_on)
        } else {
            binding.cameraIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.sdk_ic_mute)
            )
            binding.durationText.text = getString(R.string.mic_off)
        }
    }

    /**
     * Switches the preview tile between the live camera renderer and the user-info view.
     */
    private fun updateVideoState(enabled: Boolean) {
        if (enabled) {
            binding.signalIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.sdk_ic_video_on)
            )
            binding.titleText.text = getString(R.string.video_on)
            // Without a camera manager, meaning no camera permission at setup, no track is created
            // and the renderer is shown with nothing feeding it.
            if (this::cameraManager.isInitialized) {
                cameraManager.state = ToggleState.ON
                if (localVideoTrack == null) {
                    cameraManager.startWithPlaceholder(roomConfiguration?.userName)
                    localVideoTrack = cameraManager.getVideoTrack()
                }
            }
            // Connects the cached track to the renderer and mirrors it. Turning video off hides
            // the renderer instead of disconnecting it.
            localVideoTrack?.addSink(binding.cameraPreview.pview)
            binding.cameraPreview.pview.setMirror(true)
            ViewUtils.show(binding.cameraPreview.pview)
            ViewUtils.hide(binding.cameraPreview.sview)
            ViewUtils.hide(binding.userName)
        } else {
            binding.signalIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.sdk_ic_video_off)
            )
            binding.titleText.text = getString(R.string.video_off)
           if(this::cameraManager.isInitialized) cameraManager.state = ToggleState.OFF
            // The off-camera view shows the user's name and id; it stays unchanged if no name is
            // loaded.
            roomConfiguration?.userName?.let {
                binding.cameraPreview.sview.setUserInfo(it,clientConfig.userId,true)
            }
            // Forces a redraw when the view is already showing, so changed user info appears at
            // once.
            if (binding.cameraPreview.sview.visibility == View.VISIBLE) binding.cameraPreview.sview.invalidate()
            ViewUtils.hide(binding.cameraPreview.pview)
            ViewUtils.show(binding.cameraPreview.sview)
            binding.userName.text = roomConfiguration?.userName
            ViewUtils.show(binding.userName)
        }
    }

    /**
     * Changes only the recording icon and label; the flag itself lives in settings and is sent
     * with go-live.
     */
    private fun setRecordingState(enabled: Boolean) {
        if (enabled) {
            binding.moreIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.sdk_ic_stop_recording)
            )
            binding.badgeText.text = getString(R.string.rec_on)
        } else {
            binding.moreIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.sdk_ic_recording)
            )
            binding.badgeText.text = getString(R.string.rec_off)
        }
    }

    /**
     * Attaches debounced handlers to every control. Mic, video and recording toggles edit
     * roomConfiguration.settings in place and then refresh their views; no server call happens
     * until go-live.
     */
    private fun bindClickListeners() {
        ViewUtils.setDebouncedClickListener(binding.micLayout) {
            // Without the permission, the click only asks for it. The answer comes back through
            // onSuccess or onFailure, both of which refetch and replace the configuration.
            if(!ViewUtils.hasPermission(requireActivity(), Manifest.permission.RECORD_AUDIO)){
                SDKActivity.instance!!.requestPermission(
                    this@VrPreview,
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
            }else{
                // Flips the flag, treating a missing value as off; for example false becomes true.
                // If settings is null, the write is skipped and the view shows off.
                val nextMicState = !(roomConfiguration?.settings?.isMicOn ?: false)
                roomConfiguration?.settings?.isMicOn = nextMicState
                val currentMic = roomConfiguration?.settings?.isMicOn == true
                updateMicState(currentMic)
            }
        }

        ViewUtils.setDebouncedClickListener(binding.videoLayout) {
            // Same flow as the mic, but checking and asking for CAMERA.
            if(!ViewUtils.hasPermission(requireActivity(), Manifest.permission.CAMERA)){
                SDKActivity.instance!!.requestPermission(
                    this@VrPreview,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
            }else{
                val nextVideoState = !(roomConfiguration?.settings?.isVideoOn ?: false)
                roomConfiguration?.settings?.isVideoOn = nextVideoState
                val currentVideo = roomConfiguration?.settings?.isVideoOn == true
                updateVideoState(currentVideo)
            }
        }
        // Recording needs no permission and toggles immediately.
        ViewUtils.setDebouncedClickListener(binding.recordingLayout) {
            val nextRecordingState = !(roomConfiguration?.settings?.isRecordingOn ?: false)
            roomConfiguration?.settings?.isRecordingOn = nextRecordingState
            val currentRecordingState = roomConfiguration?.settings?.isRecordingOn == true
            setRecordingState(currentRecordingState)
        }
        ViewUtils.setDebouncedClickListener(binding.backBtn) {
            // Delegates to the activity's back handling.
            requireActivity().onBackPressed()
        }
        ViewUtils.setDebouncedClickListener(binding.landscapeBtn){
            setLandscapeLayout()
        }
        ViewUtils.setDebouncedClickListener(binding.portraitBtn){
            setPortraitLayout()
        }
        // Sends the whole current configuration back to the server, including the mic, video,
        // recording and orientation flags. It uses the same client settings as
        // fetchRoomConfiguration.
        ViewUtils.setDebouncedClickListener(binding.goLiveBtn) {
            val appActivity = requireActivity()
            val moshi = MoshiProvider.moshi

            val clientBuilder = OkHttpClient().newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

            clientBuilder.addInterceptor(CookieAddingInterceptor(appActivity))
            clientBuilder.addInterceptor(CookieSavingInterceptor(appActivity))

            val retrofit = Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl(ApiConfig.baseUrl)
                .build()

            val api = retrofit.create(TMVaaSApi::class.java)
            // Before the configuration loads, this does nothing, so go-live has no effect until
            // the fetch has succeeded.
            roomConfiguration?.let { config ->
                api.updateRoomInfo(
                    clientConfig.classId,
                    clientConfig.userId,
                    clientConfig.authKey,
                    config
                ).enqueue(VideoRoomCallback())
            }
        }
    }

    /**
     * Runs after the settings upload succeeds and navigates to the video room.
     */
    inner class VideoRoomCallback : MyCallback<RoomInfoWrapper, RoomConfiguration?>() {
        override fun onSuccess(o: RoomConfiguration?) {
            // The cast requires a non-null response; only clientConfig is passed on to the video
            // room.
            val tmpRoomConfiguration = o as RoomConfiguration
            NavigationHelper.navigateSafely(
                this@VrPreview,
                R.id.vrPreview,
                ToVideoRoomDirections(clientConfig),
                null
            )
        }
    }

    /**
     * Releases what this view owns: the sink, the renderer and, if it was created, the camera
     * manager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // removeSink throws IllegalStateException once the track has been disposed; that case is
        // logged so the release steps after it still run.
        try {
            localVideoTrack?.removeSink(binding.cameraPreview.pview)
        } catch (illegalStateException: IllegalStateException) {
            Log.e("MainUser", "Media Track Disposed")
        }
        binding.cameraPreview.pview.release()
        if (this::cameraManager.isInitialized) {
            cameraManager.release()
        }
    }
}

// The preview code names some views by their role; the binding names them by their ids.
private val VideoTileBinding.nameLabel get() = classroomName
private val VideoTileBinding.handIcon get() = landscapeIcon
private val VideoTileBinding.statusText get() = landscapeText
private val VideoTileBinding.cameraIcon get() = micIcon
/**
 * These aliases do not match what the views show: cameraIcon and durationText display the mic
 * state, and signalIcon and titleText the video state.
 */
private val VideoTileBinding.durationText get() = micStatus
private val VideoTileBinding.pinnedLabel get() = portraitText
private val VideoTileBinding.moreIcon get() = recordingIcon
private val VideoTileBinding.badgeText get() = recordingStatus
private val VideoTileBinding.signalIcon get() = videoIcon
private val VideoTileBinding.titleText get() = videoStatus
/**
 * Must be a ConstraintLayout, since both layout methods clone and apply ConstraintSets to it.
 */
private val VideoTileBinding.contentLayout get() = parentInnerLayout
/**
 * The preview tile whose size and position the two layout methods swap between stretching and
 * fixed.
 */
private val VideoTileBinding.cardView get() = previewCameraCard
private val VideoTileBinding.overlayLayout get() = orientationLayout
