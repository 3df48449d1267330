/*
 * Tracks raised hands in a video room and reacts to hand-related room messages. onMessage handles
 * "hand_down", "allow_hand" and "mute_hand", and most of the work is posted to the room's main
 * handler. For hosts it keeps handRaisedUsers in step with the HandRaiseAdapter, so repeated calls
 * stop before reaching the adapter. For students it lowers their own hand, unblocks or mutes their
 * audio, and shows info bars. The companion keeps one instance per room, built through
 * getInstance.
 */
package quarorix

import android.util.Log

import app.listeners.MessageHandler
import app.menu.BottomBarItem
import app.menu.StreamAction
import app.room.getString
import app.room.isHostRole

import com.google.gson.JsonObject
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext

import control.handler.ControlsHandler

import nordavel.HandRaiseAdapter

import roomsettings.RoomSettingsHolder

/**
 * The constructor is private, so instances come only from getInstance. Building one starts
 * observing the adapter's hand count straight away.
 */
class HandRaiseHandler private constructor(
    private val videoRoom: VideoRoom,
    private val videoRoomContext: LiveClassContext
) : MessageHandler {
    /**
     * Tracks user ids so repeated add or remove calls don't reach the adapter twice.
     */
    private val tag = "TM_HandRaiseHandler"
    val handRaisedUsers = mutableSetOf<String>()

    /**
     * The adapter is created with the handler, so a new handler for a different room starts with a
     * fresh, empty list.
     */
    val handRaiseAdapter = HandRaiseAdapter(videoRoom)
    /**
     * Stays false until refreshAudioState is called; while false, showMessageNow does nothing.
     */
    private var audioBlocked = false

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so
        // handRaiseAdapter already exists when its count is observed here.
        observeHandCount()
    }

    fun addHand(userId: String, userName: String) {
        if (!handRaisedUsers.contains(userId)) {
            handRaisedUsers.add(userId)
            handRaiseAdapter.addHand(userId, userName)
        }
    }

    fun refreshAudioState() {
        // Only an explicit true from the settings blocks audio; null settings count as not
        // blocked.
        audioBlocked = RoomSettingsHolder.getInstance(videoRoom)!!.settings?.isAudioBlocked == true
    }

    fun removeHand(userId: String) {
        if (handRaisedUsers.contains(userId)) {
            handRaisedUsers.remove(userId)
            handRaiseAdapter.removeHand(userId)
        }
    }

    fun observeHandCount() {
        HandCountBinder(videoRoom)
            .observeHands(handRaiseAdapter.handRaiseCount)
    }

    /**
     * Forwards to setHasTurnedOnMic: the isMicEnabled argument is stored as the row's
     * hasTurnedOnMic flag. Only uids with a raised hand are affected.
     */
    fun setHandMicEnabled(userId: String, isMicEnabled: Boolean) {
        if (handRaisedUsers.contains(userId)) {
            handRaiseAdapter.setHasTurnedOnMic(userId, isMicEnabled)
        }
    }

    override fun onMessage(
        jsonObject: JsonObject,
        fromId: String,
        fromName: String,
        to: String?
    ) {
        Log.d(tag, "onMessage: $jsonObject")
        // Throws if "type" is absent or not a primitive; unknown types are ignored.
        val type = jsonObject["type"].asString
        when (type) {
            "hand_down" -> {
                // UI and class-state changes are posted to the main handler because this may be
                // called off the main thread.
                videoRoom.mainHandler.post {
                    lowerHand()
                }
            }

            "allow_hand" -> {
                // Hosts update the raised-hand list for that uid; other roles treat the message as
                // addressed to themselves and unblock their own audio.
                if (isHostRole(videoRoom.user.userType.uType)) {
                    // If the "uid" field is missing, the update is skipped.
                    jsonObject["uid"]?.asString?.let {
                        allowMicLater(it, true)
                    }
                } else {
                    // Posted because it shows an info bar and changes the settings and controls.
                    // The audio block is cleared before updateStudentControls runs.
                    videoRoom.mainHandler.post {
                        videoRoom.showInfoBar(getString(R.string.teacher_enabled_your_mic), null)
                        RoomSettingsHolder.getInstance(videoRoom).setAudioBlocked(false)
                        ControlsHandler.getInstance(videoRoom, videoRoomContext).updateStudentControls()
                    }
                }
            }

            "mute_hand" -> {
                if (isHostRole(videoRoom.user.userType.uType)) {
                    // Without a "uid" field the sender's id is used.
                    allowMicLater(jsonObject["uid"]?.asString ?: fromId, false)
                } else {
                    // The main handler runs posted tasks in order, so the mute runs before the
                    // message step, and that step only acts when audioBlocked is true.
                    muteAudioLater()
                    showMessageLater(R.string.audio_has_been_disabled)
                }
            }
        }
    }

    fun lowerHand() {
        // Does nothing unless a hand is currently raised, so repeated "hand_down" messages are
        // harmless.
        if (videoRoomContext.classState.handRaised) {
            videoRoomContext.classState.handRaised = false
            videoRoom.roomControls?.setMenuState(BottomBarItem.HAND_RAISE.name, StreamAction.START)
            showMessageLater(R.string.your_hand_has_been_lowered)
            // The status is sent last, after the local hand flag and menu state have changed.
            videoRoomContext.sendStatusNow()
        }
    }

    /**
     * Posting keeps adapter changes on the main thread, where RecyclerView notifications are
     * expected.
     */
    private fun allowMicLater(userId: String, enable: Boolean) {
        videoRoom.mainHandler.post {
            allowMicNow(userId, enable)
        }
    }

    private fun allowMicNow(userId: String, enable: Boolean) {
        // Ids without a raised hand are ignored.
        if (handRaisedUsers.contains(userId)) {
            handRaiseAdapter.enableHandMic(userId, enable)
        }
    }

    private fun showMessageLater(messageId: Int) {
        videoRoom.mainHandler.post {
            showMessageNow(messageId)
        }
    }

    private fun showMessageNow(messageId: Int) {
        if (audioBlocked) {
            // Shows the message and forces audio off only when audio is blocked in the settings.
            RoomSettingsHolder.getInstance(videoRoom).setAudioBlocked(true)
            videoRoom.showInfoBar(getString(messageId))
            videoRoomContext.classState.audio.postValue(false)
            ControlsHandler.getInstance(videoRoom, videoRoomContext).updateStudentControls()
        }
    }

    private fun muteAudioLater() {
        videoRoom.mainHandler.post {
            muteAudioNow()
        }
    }

    private fun muteAudioNow() {
        // Set directly because this runs on the main handler; showMessageNow uses postValue
        // instead.
        videoRoomContext.classState.audio.value = false
        videoRoom.showInfoBar(getString(R.string.you_have_been_muted_by_teacher))
    }

    companion object {
        /**
         * Holds the most recent handler. getInstance replaces it whenever it sees a different
         * videoRoom, and the old handler's adapter goes with it.
         */
        var instance: HandRaiseHandler? = null

        fun getInstance(
            videoRoom: VideoRoom,
            videoRoomContext: LiveClassContext
        ): HandRaiseHandler {
            // Double-checked creation: the instance is kept while the same videoRoom is passed,
            // and is recreated when a different videoRoom is given.
            if (instance == null || instance!!.videoRoom !== videoRoom) {
                synchronized(HandRaiseHandler::class.java) {
                    if (instance == null || instance!!.videoRoom !== videoRoom) {
                        instance = HandRaiseHandler(videoRoom, videoRoomContext)
                    }
                }
            }
            return instance!!
        }
    }
}
