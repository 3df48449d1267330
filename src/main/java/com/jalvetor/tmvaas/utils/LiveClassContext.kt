package com.jalvetor.tmvaas.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.audio.CameraManager
import app.audio.ToggleState
import app.listeners.SignalingListener
import app.live.LiveWebSocket
import app.live.LocalSdpObserver
import app.room.AudioLevelObserver
import app.room.isHost
import chat.ChatHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.ClassState
import com.jalvetor.tmvaas.data.LiveUser
import com.jalvetor.tmvaas.data.OptionState
import com.jalvetor.tmvaas.data.RoomLevelState
import com.jalvetor.tmvaas.data.StatusFlag
import com.jalvetor.tmvaas.data.UserType
import com.jalvetor.tmvaas.data.VROption
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.sharing.ShareScreenPinUtil
import com.jalvetor.tmvaas.ui.VideoRoom
import control.handler.ControlsHandler
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoTrack
import org.webrtc.audio.JavaAudioDeviceModule
import polls.PollHandler
import quarorix.HandRaiseHandler
import room.settings.VideoRoomStateFactory
import roomsettings.RoomSettingsHolder
import whiteboard.WhiteboardHandler

/**
 * The engine of one live class: the participants, the local media, the single peer connection to
 * the media server (the "rtc" peer of the signalling socket) and the state shared with the other
 * participants through the socket.
 *
 * Signalling arrives through [SignalingListener], whose methods the socket uses for its message
 * types: onUserUpdated (user joined or changed), onUserLeft (user left), onUserStatus (status word),
 * onMessage (a message from a participant), onSessionInfo (session info), onRoomMeta (room
 * meta), onRtmpFailed (RTMP failed), onPeerId (peer id of an offer), onOffer (the offer SDP) and
 * onMediaServerJoined (the media server is present).
 *
 * Messages to the media server go as direct messages to the uid "rtc": {"type":"answer","sdp",
 * "peer"} after an offer, {"type":"candidate","candidate","sdpMid","sdpMLineIndex"} for each local
 * ICE candidate and {"type":"renegotiate"} when a published track is added or removed. The server
 * sends candidates back as "candidate" messages.
 *
 * Local video is published with the stream id of the user's uid; a screen share with the stream
 * id "<uid>-screen", which the other clients show as a tile of its own.
 */
class LiveClassContext(
    val context: Context,
    var socketConnection: LiveWebSocket?,
    val videoRoom: VideoRoom
) : SignalingListener {

    private val tag = "SDK_LiveClassContext"

    /** The local user's media and share state; a host's starts from the preview's choices. */
    val classState: ClassState = ViewModelProvider(videoRoom, VideoRoomStateFactory(videoRoom.user.userType.uType,
        RoomSettingsHolder.getInstance(videoRoom).settings))[ClassState::class.java]
    val videoTrackState: ClassState get() = classState

    /** State of the whole room (recording, streaming, presenter), sent by the host as room_meta. */
    val roomState = RoomLevelState()
    val videoRoomSettings: RoomLevelState get() = roomState
    val currentPresenter: LiveUser? get() = roomState.currentPresenter

    val signalingClient: LiveWebSocket? get() = socketConnection

    /** Called by the socket when it is created for this room. */
    fun setSignalingClient(client: LiveWebSocket) {
        socketConnection = client
    }

    val eglBase: EglBase = EglBase.create()
    private val audioDeviceModule: JavaAudioDeviceModule
    val peerConnectionFactory: PeerConnectionFactory
    private val surfaceTextureHelper: SurfaceTextureHelper
    val videoTrackManager: CameraManager
    val audioTrackManager: AudioTrackManager

    var peerConnection: PeerConnection? = null
        private set
    private var peerId: String? = null
    private var rtcSocket: LiveWebSocket? = null
    private var negotiated = false
    private var screenTrack: VideoTrack? = null

    /** Everyone in the room by uid, the local user included; guarded by this object. */
    val liveUsers = LinkedHashMap<String, LiveUser>()

    /** The tiles in display order, rebuilt by [refreshParticipants]. */
    val displayedUsers = mutableListOf<LiveUser>()

    /** Uids in the order they last started speaking, the latest at the end. */
    val recentSpeakers = mutableListOf<String>()

    var pinnedUser: LiveUser? = null
        private set

    val participantAdapter: ParticipantAdapter

    /** Server clock minus the local clock, in seconds. */
    var serverTimeOffset: Long = 0L
        private set

    /** Last time the local audio level went over the speaking threshold, in milliseconds. */
    var lastUpdateTime: Long = 0L

    private var lastSentStatus: Long = -1L
    private var cameraCapturing = false
    private var statsRunning = false
    private val remoteTracks = HashMap<String, VideoTrack>()
    /** The stream id of each remote track's receiver. */
    private val remoteStreams = HashMap<String, String>()

    val localUser: LiveUser get() = videoRoom.user

    /** Participants other than screen-share tiles. */
    val totalUserCount: Int
        get() = synchronized(this) { liveUsers.values.count { !isScreenTile(it.uid) } }

    val studentCount: Int
        get() = synchronized(this) {
            liveUsers.values.count { !isScreenTile(it.uid) && it.userType == UserType.STUDENT }
        }

    init {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context.applicationContext)
                .createInitializationOptions()
        )
        audioDeviceModule = JavaAudioDeviceModule.builder(context).createAudioDeviceModule()
        peerConnectionFactory = PeerConnectionFactory.builder()
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(SoftwareVideoEncoderFactory())
            .setVideoDecoderFactory(SoftwareVideoDecoderFactory())
            .createPeerConnectionFactory()
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext)
        videoTrackManager = CameraManager(peerConnectionFactory, surfaceTextureHelper, ToggleState.OFF)
        audioTrackManager = AudioTrackManager(context, peerConnectionFactory, audioDeviceModule)

        if (hasPermission(Manifest.permission.CAMERA)) {
            videoTrackManager.startWithPlaceholder(localUser.name)
        }
        audioTrackManager.start(videoRoom.requireActivity())

        if (!isHost()) classState.orientation = videoRoom.resources.configuration.orientation
        synchronized(this) {
            liveUsers[localUser.uid] = localUser.also {
                it.track = videoTrackManager.getVideoTrack()
                it.status = localStatus()
            }
        }
        participantAdapter = ParticipantAdapter(this)
        videoRoom.binding.roomParticipantsRv.adapter = participantAdapter
        refreshParticipants()
    }

    fun isHost(): Boolean = localUser.userType.uType.isHost()

    fun isPresenter(): Boolean = roomState.currentPresenterId == localUser.uid

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun isScreenTile(uid: String) = uid.endsWith(SCREEN_SUFFIX)

    /* ------------------------------------------------------------------
       Local state
    ------------------------------------------------------------------ */

    /** The local status word, as sent in "status". */
    fun localStatus(): Long = StatusFlag.of(
        StatusFlag.AUDIO to (classState.audio.value == true),
        StatusFlag.VIDEO to (classState.video.value == true),
        StatusFlag.SCREEN to classState.screen,
        StatusFlag.SPEAKING to classState.speaking,
        StatusFlag.HAND_RAISED to classState.handRaised,
        StatusFlag.TEACHER to isHost(),
        StatusFlag.PRESENTER_ACCESS_SUPPORTED to true,
        StatusFlag.RECORDING to roomState.recording,
        StatusFlag.STREAMING to (roomState.streaming || roomState.youtubeStreaming),
        StatusFlag.POLL to (classState.poll || classState.pollCreation),
        StatusFlag.PRESENTER_ACCESS to classState.presenterAccess
    )

    /**
     * Brings the local tracks in line with [classState] and sends the status word when it changed
     * (or always with [forceStatus]); [refresh] also redraws the tiles. The room view calls this
     * every 200 ms, so a toggle reaches the peers within that time.
     */
    fun updateSubscriptions(forceStatus: Boolean = false, refresh: Boolean = false) {
        val videoOn = classState.video.value == true
        val keepPlaceholder = roomState.recording && isHost()
        if (videoOn != cameraCapturing) {
            cameraCapturing = videoOn
            videoTrackManager.setCapturing(videoOn, keepPlaceholder)
        }
        audioTrackManager.setMicEnabled(classState.audio.value == true)
        if (!classState.speaking) {
            synchronized(this) { recentSpeakers.remove(localUser.uid) }
        }

        val status = localStatus()
        localUser.status = status
        if (status != lastSentStatus || forceStatus) {
            signalingClient?.let {
                it.sendStatus(status)
                lastSentStatus = status
            }
            if (classState.speaking) markSpeaking(localUser.uid)
            refreshParticipants()
        } else if (refresh) {
            refreshParticipants()
        }
    }

    fun runSubscriptionUpdate() = updateSubscriptions(forceStatus = false, refresh = true)

    /** Sends the local status at once, for changes the peers must see now (hand, presenter, streaming). */
    fun sendStatusNow() = updateSubscriptions(forceStatus = true, refresh = true)

    /** Applies the chosen quality and the capture state to the camera track. */
    fun updateVideoTrack() {
        CameraManager.quality = classState.quality
        videoTrackManager.applyQuality()
        cameraCapturing = classState.video.value == true
        videoTrackManager.setCapturing(cameraCapturing, roomState.recording && isHost())
    }

    /* ------------------------------------------------------------------
       Room state (room_meta)
    ------------------------------------------------------------------ */

    private fun roomStatus(): Long = StatusFlag.of(
        StatusFlag.RECORDING to roomState.recording,
        StatusFlag.STREAMING to roomState.streaming,
        StatusFlag.SCREEN to (roomState.currentPresenterId != null)
    ) or (if (roomState.youtubeStreaming) YOUTUBE_STREAMING else 0L)

    /**
     * Sends the room state with the current presenter. The room state is the hosts' (and the
     * presenter's): other participants only receive it.
     */
    fun updateRoomState() {
        if (!isHost() && !isPresenter()) return
        sendRoomMeta()
    }

    /** Makes [presenterUid] the presenter (null: nobody) and sends the room state. */
    fun sendRoomState(presenterUid: String?) {
        setPresenter(presenterUid)
        sendRoomMeta()
    }

    private fun sendRoomMeta() {
        signalingClient?.sendRoomState(roomStatus(), roomState.recordingActivityLog, roomState.currentPresenterId)
    }

    private fun setPresenter(presenterUid: String?) {
        val wasPresenter = isPresenter()
        roomState.currentPresenterId = presenterUid?.takeIf { it.isNotEmpty() }
        roomState.currentPresenter = synchronized(this) { roomState.currentPresenterId?.let { liveUsers[it] } }
        val presenterNow = isPresenter()
        if (wasPresenter != presenterNow) {
            classState.presenterAccess = presenterNow
            if (!isHost()) {
                videoRoom.shareController.onPresenterAccessChanged(presenterNow)
            }
        }
    }

    /** Starts or stops the class recording (host) and tells the room. */
    fun setRecording(recording: Boolean) {
        if (roomState.recording == recording) return
        roomState.recording = recording
        roomState.logRecordingActivity(recording, System.currentTimeMillis() / 1000 + serverTimeOffset)
        updateVideoTrack()
        videoRoom.postRecordingChanged(recording)
    }

    /* ------------------------------------------------------------------
       Participants
    ------------------------------------------------------------------ */

    /**
     * Rebuilds [displayedUsers]: screen shares first, then hosts, then everyone else in joining
     * order. With [clear] every remote participant is dropped, as when the room is left.
     */
    fun refreshParticipants(clear: Boolean = false) {
        synchronized(this) {
            if (clear) {
                liveUsers.keys.retainAll(setOf(localUser.uid))
                remoteTracks.clear()
                recentSpeakers.clear()
                pinnedUser = null
            }
            val ordered = liveUsers.values.sortedBy {
                when {
                    isScreenTile(it.uid) -> 0
                    it.userType == UserType.HOST || it.userType == UserType.CO_HOST -> 1
                    else -> 2
                }
            }
            displayedUsers.clear()
            displayedUsers.addAll(ordered)
        }
        val snapshot = synchronized(this) { displayedUsers.map { it } }
        videoRoom.mainHandler.post {
            participantAdapter.submit(snapshot)
            updateParticipantCount()
        }
    }

    /** Shows the number of participants on the room's counter. */
    fun updateParticipantCount() {
        val count = totalUserCount
        videoRoom.mainHandler.post {
            if (videoRoom.view != null) {
                videoRoom.binding.onlineParticipantsCount.text = count.toString()
            }
        }
    }

    /** Pins [user] on the main view ([pinned] true) or clears the pin (null or false). */
    fun setPinnedUser(user: LiveUser?, pinned: Boolean) {
        val previous: LiveUser?
        synchronized(this) {
            previous = pinnedUser
            pinnedUser?.pinned = false
            pinnedUser = null
            if (user != null && pinned) {
                val target = liveUsers[user.uid] ?: user
                target.pinned = true
                user.pinned = true
                pinnedUser = target
            } else if (user != null) {
                liveUsers[user.uid]?.pinned = false
                user.pinned = false
            }
        }
        refreshParticipants()
        // The main view shows the canvas, the video surface or the screen-share bar for the pin.
        ShareScreenPinUtil.getInstance(videoRoom).pinUser(pinnedUser, previous, videoRoom.shareController)
    }

    /** Marks which user the main view shows; its tile shows the avatar instead of a second copy. */
    fun setUserMain(user: LiveUser?, main: Boolean = true) {
        if (user == null) return
        synchronized(this) {
            liveUsers[user.uid]?.isMain = main
            user.isMain = main
        }
        videoRoom.mainHandler.post { participantAdapter.notifyUser(user.uid) }
    }

    private fun markSpeaking(uid: String) {
        synchronized(this) {
            recentSpeakers.remove(uid)
            recentSpeakers.add(uid)
            while (recentSpeakers.size > MAX_RECENT_SPEAKERS) recentSpeakers.removeAt(0)
        }
    }

    /** Applies a participant's status word: speaking order, raised hands and the tiles. */
    private fun applyStatus(user: LiveUser, status: Long) {
        val previous = user.status
        user.status = status
        if ((status and StatusFlag.SPEAKING.status) != 0L && (previous and StatusFlag.SPEAKING.status) == 0L) {
            markSpeaking(user.uid)
        } else if ((status and StatusFlag.SPEAKING.status) == 0L) {
            synchronized(this) { recentSpeakers.remove(user.uid) }
        }
        if (isHost() && user.userType == UserType.STUDENT) {
            videoRoom.mainHandler.post {
                val hands = HandRaiseHandler.getInstance(videoRoom, this)
                if ((status and StatusFlag.HAND_RAISED.status) != 0L) {
                    hands.addHand(user.uid, user.name)
                    hands.setHandMicEnabled(user.uid, (status and StatusFlag.AUDIO.status) != 0L)
                } else {
                    hands.removeHand(user.uid)
                }
            }
        }
    }

    /* ------------------------------------------------------------------
       Messages
    ------------------------------------------------------------------ */

    /** A message of [type], for the user [uid] when given. */
    fun buildMessage(type: String, uid: String?): JsonObject = JsonObject().apply {
        add("type", JsonPrimitive(type))
        uid?.let { add("uid", JsonPrimitive(it)) }
    }

    /** Sends [message] to [to], or to everyone when null. */
    fun sendMessage(message: JsonObject, to: String?) {
        signalingClient?.sendMessage(message, to)
    }

    /** Sends [message] to [receiverUid] only, or to everyone when null. */
    fun broadcastMessage(message: JsonObject, receiverUid: String? = null) = sendMessage(message, receiverUid)

    /** Takes back the mic that a host gave to a student with a raised hand. */
    fun muteHand(uid: String, byUid: String) {
        val message = buildMessage("mute_hand", uid).apply { add("by", JsonPrimitive(byUid)) }
        sendMessage(message, uid)
    }

    /* ------------------------------------------------------------------
       Media server (WebRTC)
    ------------------------------------------------------------------ */

    private val peerObserver = object : PeerConnection.Observer {
        override fun onSignalingChange(state: PeerConnection.SignalingState?) {
            Log.d(tag, "onSignalingChange: $state")
            // Stable after an offer means the local answer is set: send it to the server.
            if (state == PeerConnection.SignalingState.STABLE) {
                peerConnection?.localDescription?.let { answer ->
                    negotiated = true
                    val message = buildMessage("answer", null).apply {
                        add("sdp", JsonPrimitive(answer.description))
                        peerId?.let { add("peer", JsonPrimitive(it)) }
                    }
                    sendMessage(message, RTC_PEER)
                }
            }
        }

        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
            Log.d(tag, "onIceConnectionChange: $state")
            if (state == PeerConnection.IceConnectionState.FAILED) {
                sendMessage(buildMessage("renegotiate", null), RTC_PEER)
            }
        }

        override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {}

        override fun onIceCandidate(candidate: IceCandidate?) {
            candidate ?: return
            val message = buildMessage("candidate", null).apply {
                add("candidate", JsonPrimitive(candidate.sdp))
                add("sdpMid", JsonPrimitive(candidate.sdpMid ?: ""))
                add("sdpMLineIndex", JsonPrimitive(candidate.sdpMLineIndex))
            }
            sendMessage(message, RTC_PEER)
        }

        // Before the first answer the server's offer covers the tracks already added.
        override fun onRenegotiationNeeded() {
            if (negotiated) sendMessage(buildMessage("renegotiate", null), RTC_PEER)
        }

        override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
            val track = receiver?.track() as? VideoTrack ?: return
            val streamId = mediaStreams?.firstOrNull()?.id ?: return
            synchronized(this@LiveClassContext) { remoteStreams[receiver.id()] = streamId }
            attachRemoteTrack(streamId, track)
        }

        override fun onRemoveTrack(receiver: RtpReceiver?) {
            val streamId = synchronized(this@LiveClassContext) { remoteStreams.remove(receiver?.id()) } ?: return
            detachRemoteTrack(streamId)
        }
    }

    /**
     * A remote video from the media server, for the stream [streamId]: a user's camera (the uid)
     * or a share ("<uid>-screen", shown as a tile of its own). Called with each track the peer
     * connection receives.
     */
    fun attachRemoteTrack(streamId: String, track: VideoTrack) {
        synchronized(this) {
            remoteTracks[streamId] = track
            val user = liveUsers[streamId] ?: if (isScreenTile(streamId)) {
                val owner = liveUsers[streamId.removeSuffix(SCREEN_SUFFIX)]
                LiveUser(streamId, owner?.name ?: streamId, status = StatusFlag.VIDEO.status or StatusFlag.SCREEN.status,
                    userType = owner?.userType ?: UserType.VIEWER).also { liveUsers[streamId] = it }
            } else null
            user?.track = track
        }
        refreshParticipants()
    }

    /** The stream [streamId] ended. */
    fun detachRemoteTrack(streamId: String) {
        val removedTile = synchronized(this) {
            remoteTracks.remove(streamId)
            if (isScreenTile(streamId)) liveUsers.remove(streamId) else { liveUsers[streamId]?.track = null; null }
        }
        // Unpinning a share tile that went away refreshes the tiles too.
        if (removedTile?.pinned == true) setPinnedUser(null, false) else refreshParticipants()
    }

    /** (Re)creates the peer connection to the media server and publishes the local tracks. */
    private fun startPeerConnection() {
        releasePeerConnection()
        // No STUN or TURN server: the media server's offer carries its own candidates.
        val config = PeerConnection.RTCConfiguration(emptyList<PeerConnection.IceServer>())
        val connection = peerConnectionFactory.createPeerConnection(config, peerObserver) ?: run {
            Log.e(tag, "startPeerConnection: factory returned no connection")
            return
        }
        peerConnection = connection
        negotiated = false
        val streamIds = listOf(localUser.uid)
        audioTrackManager.audioTrack?.let { connection.addTrack(it, streamIds) }
        videoTrackManager.getVideoTrack()?.let { connection.addTrack(it, streamIds) }
        screenTrack?.let { connection.addTrack(it, listOf(localUser.uid + SCREEN_SUFFIX)) }
        startStats()
    }

    private fun releasePeerConnection() {
        peerConnection?.let {
            it.close()
            it.dispose()
        }
        peerConnection = null
    }

    /**
     * Releases the class's media when the room is left, after its tracks: the peer connection, the
     * capture helper, the factory and the audio device.
     */
    fun release() {
        releasePeerConnection()
        surfaceTextureHelper.dispose()
        peerConnectionFactory.dispose()
        audioDeviceModule.release()
    }

    /** Polls the audio level every 300 ms to tell whether the local user is speaking. */
    private fun startStats() {
        if (statsRunning) return
        statsRunning = true
        val observer = AudioLevelObserver(this)
        val poll = object : Runnable {
            override fun run() {
                val connection = peerConnection
                if (connection == null || videoRoom.view == null) {
                    statsRunning = false
                    return
                }
                connection.getStats(observer)
                videoRoom.mainHandler.postDelayed(this, STATS_INTERVAL_MS)
            }
        }
        videoRoom.mainHandler.postDelayed(poll, STATS_INTERVAL_MS)
    }

    /**
     * Publishes the screen or canvas share track. A track published before is only enabled
     * again; a stopped share stays published but disabled, and the SCREEN status bit tells the
     * peers whether to show it.
     */
    fun addTrack(track: VideoTrack) {
        val published = screenTrack === track && peerConnection != null
        screenTrack = track
        classState.screen = true
        track.setEnabled(true)
        if (!published) peerConnection?.addTrack(track, listOf(localUser.uid + SCREEN_SUFFIX))
        if (!isPresenter()) sendRoomState(localUser.uid) else updateRoomState()
        sendStatusNow()
        // The sharer sees its own share as a tile too; pinning it brings back the share's view.
        synchronized(this) {
            liveUsers.getOrPut(localUser.uid + SCREEN_SUFFIX) {
                LiveUser(localUser.uid + SCREEN_SUFFIX, localUser.name, StatusFlag.VIDEO.status or StatusFlag.SCREEN.status, userType = localUser.userType)
            }.track = track
        }
        refreshParticipants()
    }

    /** Stops publishing the share track and gives up the presenter role. */
    fun stopScreenShare() {
        screenTrack?.setEnabled(false)
        val wasSharing = classState.screen
        classState.screen = false
        if (wasSharing && isPresenter()) sendRoomState(null)
        sendStatusNow()
        val tile = synchronized(this) { liveUsers.remove(localUser.uid + SCREEN_SUFFIX) } ?: return
        // Unpinning refreshes the tiles too.
        if (tile.pinned) setPinnedUser(null, false) else refreshParticipants()
    }

    /* ------------------------------------------------------------------
       Signalling (SignalingListener)
    ------------------------------------------------------------------ */

    /** A participant joined or changed. */
    override fun onUserUpdated(uid: String, name: String, status: Long, utype: Int) {
        val type = UserType.values().firstOrNull { it.uType == utype } ?: UserType.VIEWER
        val user = synchronized(this) {
            liveUsers.getOrPut(uid) { LiveUser(uid, name, userType = type) }.also { user ->
                user.userType = type
                remoteTracks[uid]?.let { user.track = it }
            }
        }
        applyStatus(user, status)
        if (roomState.currentPresenterId == uid) roomState.currentPresenter = user
        // The host keeps newcomers up to date with the room state.
        if (isHost()) updateRoomState()
        refreshParticipants()
    }

    /** A participant left. */
    override fun onUserLeft(uid: String) {
        var screenTile: LiveUser? = null
        val removed = synchronized(this) {
            recentSpeakers.remove(uid)
            screenTile = liveUsers.remove(uid + SCREEN_SUFFIX)
            liveUsers.remove(uid)
        } ?: return
        if (removed.pinned || screenTile?.pinned == true) setPinnedUser(null, false)
        if (isHost()) {
            videoRoom.mainHandler.post { HandRaiseHandler.getInstance(videoRoom, this).removeHand(uid) }
            if (roomState.currentPresenterId == uid) sendRoomState(null)
        }
        refreshParticipants()
    }

    /** A participant's status word. */
    override fun onUserStatus(uid: String, status: Long) {
        val user = synchronized(this) { liveUsers[uid] } ?: return
        applyStatus(user, status)
        refreshParticipants()
    }

    /**
     * A message from [from], routed to the part of the room that handles its type. The handlers
     * are built and called on the main thread, since they own views.
     */
    override fun onMessage(payload: JsonObject, from: String, fromName: String, to: String?) {
        val type = payload["type"]?.takeIf { it.isJsonPrimitive }?.asString ?: return
        if (type == "candidate") {
            if (from == RTC_PEER) {
                peerConnection?.addIceCandidate(
                    IceCandidate(
                        payload["sdpMid"]?.asString ?: "",
                        payload["sdpMLineIndex"]?.asInt ?: 0,
                        payload["candidate"].asString
                    )
                )
            }
            return
        }
        videoRoom.mainHandler.post { routeMessage(type, payload, from, fromName, to) }
    }

    private fun routeMessage(type: String, payload: JsonObject, from: String, fromName: String, to: String?) {
        if (videoRoom.destroyed) return
        when (type) {
            "chat" -> ChatHandler.getInstance(videoRoom, this).onMessage(payload, from, fromName, to)
            "block_audio", "unblock_audio", "block_video", "unblock_video",
            "block_chat", "unblock_chat", "mute_all" ->
                ControlsHandler.getInstance(videoRoom, this).onMessage(payload, from, fromName, to)
            "hand_down", "allow_hand", "mute_hand" ->
                HandRaiseHandler.getInstance(videoRoom, this).onMessage(payload, from, fromName, to)
            "poll_new", "launch_time", "poll_answer", "poll_winners", "stop_poll" ->
                PollHandler.getInstance(videoRoom, this).onMessage(payload, from, fromName, to)
            "whiteboard_saved" -> (WhiteboardHandler.instance
                ?: WhiteboardHandler(videoRoom, this).also { WhiteboardHandler.instance = it })
                .onMessage(payload, from, fromName, to)
            else -> Log.d(tag, "onMessage: unhandled message $type from $from")
        }
    }

    /** Session info: the session id and the server clock in seconds. */
    override fun onSessionInfo(sessionId: String, serverTime: Long) {
        serverTimeOffset = serverTime - System.currentTimeMillis() / 1000
        videoRoom.roomSessionId = sessionId
    }

    /** Room meta sent by a host: recording, streaming and the presenter. */
    override fun onRoomMeta(from: String, fromName: String?, roomMeta: JsonObject) {
        val status = roomMeta["room_state"]?.asLong ?: 0L
        val recording = (status and StatusFlag.RECORDING.status) != 0L
        roomState.streaming = (status and StatusFlag.STREAMING.status) != 0L
        roomState.youtubeStreaming = (status and YOUTUBE_STREAMING) != 0L
        (roomMeta["recording_activity_log"] as? JsonArray)?.let { roomState.recordingActivityLog = it }
        setPresenter(roomMeta["presenter_uid"]?.asString)
        if (recording != roomState.recording) {
            roomState.recording = recording
            videoRoom.postRecordingChanged(recording)
        }
        refreshParticipants()
    }

    /** The media server could not push the YouTube stream. */
    override fun onRtmpFailed() {
        roomState.youtubeStreaming = false
        videoRoom.mainHandler.post {
            BSMoreOptions.getInstance(videoRoom).updateOptionState(VROption.YOUTUBE_STREAM, OptionState.ENABLED)
            videoRoom.showInfoBar(context.getString(R.string.youtube_streaming_failed))
        }
        updateRoomState()
        sendStatusNow()
    }

    /** The peer id ("uid:uuid") of the offer that follows. */
    override fun onPeerId(peerId: String) {
        this.peerId = peerId
    }

    /** An SDP offer from the media server; the answer goes back from [peerObserver]. */
    override fun onOffer(offerSdp: String) {
        if (peerConnection == null) startPeerConnection()
        peerConnection?.setRemoteDescription(
            LocalSdpObserver(this, true),
            SessionDescription(SessionDescription.Type.OFFER, offerSdp)
        )
    }

    /**
     * The media server is in the room: connect to it (again only for a new socket, since every
     * user list names it) and send the local status.
     */
    override fun onMediaServerJoined() {
        if (peerConnection == null || rtcSocket !== socketConnection) {
            rtcSocket = socketConnection
            startPeerConnection()
        }
        lastSentStatus = -1L
        updateSubscriptions(forceStatus = true, refresh = true)
        if (isHost() || isPresenter()) updateRoomState()
    }

    companion object {
        const val RTC_PEER = "rtc"
        const val SCREEN_SUFFIX = "-screen"
        private const val MAX_RECENT_SPEAKERS = 5
        private const val STATS_INTERVAL_MS = 300L

        /** Room-state bit for a YouTube stream, next to the [StatusFlag] bits. */
        const val YOUTUBE_STREAMING = 1L shl 20
    }
}
