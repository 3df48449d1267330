/*
 * Keeps a room's audio, video and chat block flags in a shared settings holder and shows their
 * effect in the UI. Control messages from other participants arrive through onMessage and are
 * applied on the main handler. A host's own actions go through handleBlockAction, which updates
 * the same holder, sends the action type to the others and then saves the room configuration to
 * the server. After each remote change, updateStudentControls applies the restrictions again: for
 * students this disables menu items, switches off blocked media and locks the chat input.
 * getInstance returns one shared instance.
 */
package control.handler

import android.util.Log
import app.json.CookieAddingInterceptor
import app.json.CookieSavingInterceptor
import app.json.MoshiProvider
import app.json.TMVaaSApi
import app.listeners.MessageHandler
import app.menu.BottomBarItem
import app.room.getStringResource
import app.room.isHostOrCoHost
import app.room.isHostRole
import chat.ChatHandler
import com.google.gson.JsonObject
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.data.UserType
import com.jalvetor.tmvaas.menu.studentControl.BSStudentControl
import com.jalvetor.tmvaas.network.ApiConfig
import com.jalvetor.tmvaas.network.ResponseCallback
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext
import quarorix.HandRaiseHandler
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import roomsettings.RoomSettingsHolder

class ControlsHandler(private val videoRoom: VideoRoom, private val videoRoomContext: LiveClassContext) :
    MessageHandler {
    /**
     * Single source of the block flags; the remote path and the local path both write it, and
     * applyRestrictions reads it.
     */
    private val controlState = RoomSettingsHolder.getInstance(videoRoom)
    private val handler = videoRoom.mainHandler
    /**
     * Read once, when the handler is built; applyRemoteControl uses this copy, while
     * applyRestrictions reads roomConfiguration.userType again on every call.
     */
    private val userType: Int? = videoRoom.roomConfiguration.userType

    private fun muteLocalAudio() {
        // The notice appears only if audio was on, so repeated mute messages don't show it again;
        // the value is set to false in every case.
        if (videoRoomContext.classState.audio.value == true) {
            videoRoom.run {
                showInfoBar(getString(R.string.you_have_been_muted))
            }
        }
        videoRoomContext.classState.audio.postValue(false)
    }

    internal fun postMuteAudio() {
        // Posting to the main handler lets any thread call this; the mute happens after the method
        // returns.
        videoRoom.mainHandler.post {
            muteLocalAudio()
        }
    }

    private val tag = "TM_ControlsHandler"
    fun updateStudentControls() {
        // Nothing is applied once the room is destroyed; otherwise the UI changes later, on the
        // main handler.
        if (videoRoom.destroyed) {
            return
        }
        videoRoom.mainHandler.post {
            applyRestrictions()
        }
    }

    /** Reflects the current block states in the student's bottom bar, media state and chat input. */
    private fun applyRestrictions() {
        // Other roles pass through with nothing changed.
        if (videoRoom.roomConfiguration.userType == UserType.STUDENT.uType) {
            videoRoom.roomControls?.setMenuState(BottomBarItem.MIC.name, enabled = !controlState.isAudioBlocked())
            videoRoom.roomControls?.setMenuState(BottomBarItem.VIDEO.name, enabled = !controlState.isVideoBlocked())
            val classState = videoRoomContext.classState
            // Turns audio off only while it is on: blocked with audio true gives false, while
            // false or null stays as it is.
            if (controlState.isAudioBlocked() && classState.audio.value == true) {
                classState.audio.value = classState.audio.value?.not()
            }
            if (controlState.isVideoBlocked() && classState.video.value == true) {
                classState.video.value = classState.video.value?.not()
            }
            val chatHandler = ChatHandler.getInstance(videoRoom, videoRoomContext)
            if (controlState.isChatBlocked()) {
                chatHandler.binding.messageInput.hint = getStringResource(R.string.teacher_has_disabled_chat)
                chatHandler.binding.messageInput.isEnabled = false
                chatHandler.binding.sendMessage.isEnabled = false
            } else {
                chatHandler.binding.messageInput.hint = getStringResource(R.string.enter_message)
                chatHandler.binding.messageInput.isEnabled = true
                chatHandler.binding.sendMessage.isEnabled = true
            }
        }
    }

    override fun onMessage(
        jsonObject: JsonObject,
        fromId: String,
        fromName: String,
        to: String?
    ) {
        Log.d(tag, "onMessage: $jsonObject")
        // The type is read on the calling thread; a message with no "type" member throws here,
        // before anything is posted.
        val type = jsonObject["type"].asString
        handler.post {
            applyRemoteControl(type, to)
        }
    }

    /** Applies a control message received from another participant. */
    private fun applyRemoteControl(type: String?, to: String?) {
        // An unknown type changes no flag but still reaches the refresh and updateStudentControls
        // below.
        when (type) {
            "unblock_audio" -> {
                controlState.setAudioBlocked(false)
                // If the hand is raised it is lowered; otherwise every mic toggle in the
                // hand-raise list is enabled again.
                if (videoRoomContext.classState.handRaised) {
                    HandRaiseHandler.getInstance(videoRoom, videoRoomContext).lowerHand()
                } else {
                    HandRaiseHandler.getInstance(videoRoom, videoRoomContext).handRaiseAdapter.setAllMicEnabled(true)
                }
            }
            "unblock_video" -> controlState.setVideoBlocked(false)
            "unblock_chat" -> controlState.setChatBlocked(false)
            "mute_all" -> {
                // Everyone is muted except a host or co-host whose userId differs from to.
                // Example: a co-host "a" with to "b" keeps audio, a co-host "b" with to "b" is
                // muted, and a student is always muted.
                if (!(videoRoom.user.isHostOrCoHost() && videoRoom.clientConfig.userId != to)) {
                    postMuteAudio()
                }
            }
            "block_audio" -> {
                controlState.setAudioBlocked(true)
                // Hosts disable every mic toggle in the hand-raise list; students get a notice
                // instead, and any raised hand is lowered.
                if (userType != UserType.STUDENT.uType) {
                    HandRaiseHandler.getInstance(videoRoom, videoRoomContext).handRaiseAdapter.setAllMicEnabled(false)
                } else {
                    videoRoom.showInfoBar(getStringResource(R.string.audio_disabled_by_teacher))
                    if (videoRoomContext.classState.handRaised) {
                        HandRaiseHandler.getInstance(videoRoom, videoRoomContext).lowerHand()
                    }
                }
            }
            "block_video" -> {
                controlState.setVideoBlocked(true)
                if (userType == UserType.STUDENT.uType) {
                    videoRoom.showInfoBar(getStringResource(R.string.video_disabled_by_teacher))
                }
            }
            "block_chat" -> {
                controlState.setChatBlocked(true)
                if (userType == UserType.STUDENT.uType) {
                    videoRoom.showInfoBar(getStringResource(R.string.chat_disabled_by_teacher))
                }
            }
        }
        // mute_all changes no flag, so it skips this step; for other types an open
        // BSStudentControl sheet, if found, updates its switches to the new flags.
        if (userType.isHostRole() && type != "mute_all") {
            val fragment = videoRoom.parentFragmentManager.findFragmentByTag("BSStudentControl")
            (fragment as? BSStudentControl)?.refreshSwitches()
        }
        updateStudentControls()
    }

    fun handleBlockAction(message: String) {
        // Order: the local state changes first, then the same string goes out as the message
        // "type", so receivers handle it in applyRemoteControl, and then the settings are saved.
        // With no signalingClient nothing is sent, but the settings are still saved.
        applyLocalBlockState(message)
        val controlMessage = JsonObject().apply {
            addProperty("type", message)
        }
        videoRoomContext.signalingClient?.sendMessage(controlMessage, null)
        persistControls(videoRoom, controlState)
    }

    private fun applyLocalBlockState(message: String) {
        // Same flag mapping as the remote path, but with no notices, no hand lowering and no role
        // checks.
        when (message) {
            "unblock_audio" -> {
                controlState.setAudioBlocked(false)
                HandRaiseHandler.getInstance(videoRoom, videoRoomContext).handRaiseAdapter.setAllMicEnabled(true)
            }
            "unblock_video" -> controlState.setVideoBlocked(false)
            "unblock_chat" -> controlState.setChatBlocked(false)
            "block_audio" -> {
                controlState.setAudioBlocked(true)
                HandRaiseHandler.getInstance(videoRoom, videoRoomContext).handRaiseAdapter.setAllMicEnabled(false)
            }
            "block_video" -> controlState.setVideoBlocked(true)
            "block_chat" -> controlState.setChatBlocked(true)
        }
    }

    /** Sends the room configuration with the current control settings to the server. */
    private fun persistControls(videoRoom: VideoRoom, controlStateHolder: RoomSettingsHolder) {
        val clientConfig = videoRoom.clientConfig
        val roomConfiguration = videoRoom.roomConfiguration
        // Copies the current flags into the configuration so that the request carries them.
        roomConfiguration.settings = controlStateHolder.settings
        // SDKActivity.instance must be set, or the !! throws.
        val applicationContext = SDKActivity.instance!!.applicationContext
        // A new client and Retrofit instance are built on every call: 5 s to connect, 60 s to read
        // or write, and cookies added to and saved from each request.
        val clientBuilder = OkHttpClient().newBuilder()
            .connectTimeout(5L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
        clientBuilder.addInterceptor(CookieAddingInterceptor(applicationContext))
        clientBuilder.addInterceptor(CookieSavingInterceptor(applicationContext))
        val retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi))
            .baseUrl(ApiConfig.baseUrl)
            .build()
        // enqueue sends the request on a background thread and returns at once; ResponseCallback
        // handles the result.
        retrofit.create(TMVaaSApi::class.java).updateRoomInfo(
            clientConfig.classId,
            clientConfig.userId,
            clientConfig.authKey,
            roomConfiguration
        ).enqueue(ResponseCallback())
    }

    companion object {
        var instance: ControlsHandler? = null
        /**
         * Only the arguments of the first call build the instance; later calls get that instance
         * whatever room they pass.
         */
        fun getInstance(videoRoom: VideoRoom, videoRoomContext: LiveClassContext): ControlsHandler {
            if (instance == null) {
                synchronized(ControlsHandler::class.java) {
                    if (instance == null) {
                        instance = ControlsHandler(videoRoom, videoRoomContext)
                    }
                }
            }
            return instance!!
        }
    }
}
