/*
 * Runs one room's chat panel. Typed text is trimmed, sent through the signalling client and added
 * to the list at once, while chat messages from other users arrive through the MessageHandler
 * callback. The panel switches between a 250 dp half height and full screen, and each switch is
 * written to videoRoom.chatPanelState. Every list change goes through addMessage, which keeps the
 * adapter's list, its notifications and the scroll position in step.
 */
package chat

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.MeetingEvent
import app.listeners.MessageHandler
import app.room.hide
import app.room.hideKeyboard
import app.room.show
import app.ui.PanelState
import app.ui.binding.ChatBinding
import com.google.gson.JsonObject
import com.jalvetor.tmvaas.data.Chat
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext

/**
 * Owns the chat panel of one room: the message list, the input and the panel size. Messages go
 * out over the room's socket as {"type":"chat","message":text}; the sender's uid and name come
 * from the socket envelope on the receiving side.
 */
class ChatHandler(private val videoRoom: VideoRoom, private val videoRoomContext: LiveClassContext) :
    MessageHandler {
    private val tag = "TM_ChatHandler"
    val binding: ChatBinding = videoRoom.binding.chatLayout
    val adapter = ChatAdapter(videoRoom.user)

    init {
        binding.chatRoom.layoutManager = LinearLayoutManager(videoRoom.requireContext()).apply {
            stackFromEnd = true
        }
        binding.chatRoom.adapter = adapter
        binding.sendMessage.setOnClickListener { sendChat() }
        // The room's own chat button is wired here, so constructing the handler is what makes that
        // button open the panel.
        videoRoom.binding.chatButton.setOnClickListener { openPanel() }
        binding.openChat.setOnClickListener { setPanelState(PanelState.FULLSCREEN) }
        binding.closeChat.setOnClickListener { setPanelState(PanelState.HALFSCREEN) }
    }

    /** Opens the panel at half height in place of the participant strip. */
    fun openPanel() {
        binding.root.show()
        videoRoom.binding.roomParticipantsRv.hide()
        setPanelState(PanelState.HALFSCREEN)
    }

    private fun setPanelState(state: PanelState) {
        // Density turns the 250 dp half height into pixels; at density 2.0 the panel is 500 px
        // tall.
        val density = videoRoom.resources.displayMetrics.density
        binding.root.layoutParams.height = if (state == PanelState.FULLSCREEN) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            (250 * density).toInt()
        }
        // The height is changed on the existing params object rather than through setLayoutParams,
        // so a layout pass has to be requested explicitly.
        binding.root.requestLayout()
        if (state == PanelState.FULLSCREEN) {
            binding.openChat.hide()
            binding.closeChat.show()
        } else {
            binding.openChat.show()
            binding.closeChat.hide()
        }
        videoRoom.chatPanelState = state
    }

    /** Blank input is not sent; the line shows at once as sent, without waiting for the server. */
    private fun sendChat() {
        // A null text becomes empty and surrounding whitespace is trimmed, so input of only spaces
        // counts as blank.
        val text = binding.messageInput.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            return
        }
        val message = JsonObject().apply {
            addProperty("type", "chat")
            addProperty("message", text)
        }
        // When signalingClient is null the ?. call does nothing, and the local steps below still
        // run.
        videoRoomContext.signalingClient?.sendMessage(message, null)
        // The local copy carries the user's own uid, the same uid that onMessage filters out of
        // echoes.
        addMessage(Chat(videoRoom.user.uid, videoRoom.user.name, text))
        binding.messageInput.setText("")
        videoRoom.requireContext().hideKeyboard(binding.messageInput)
        videoRoom.liveClassEventManager.eventLog.addEventData(MeetingEvent.CHAT_MESSAGE_SENT)
    }

    private fun addMessage(chat: Chat) {
        adapter.messages.add(chat)
        // After the add, the new item sits at size - 1; with three messages that is index 2, used
        // for both the insert notice and the scroll.
        adapter.notifyItemInserted(adapter.messages.size - 1)
        binding.chatRoom.scrollToPosition(adapter.messages.size - 1)
    }

    /** Own messages echoed back by the server are skipped, as they were added when sent. */
    override fun onMessage(jsonObject: JsonObject, fromId: String, fromName: String, to: String?) {
        Log.d(tag, "onMessage: $jsonObject")
        // Every signalling message reaches this handler, so anything whose type is not chat is
        // dropped here.
        if (jsonObject["type"]?.asString != "chat" || fromId == videoRoom.user.uid) {
            return
        }
        val text = jsonObject["message"]?.asString ?: return
        // The list change is posted to the room's main handler, so the adapter is touched only on
        // that handler's thread, whatever thread delivered the message.
        videoRoom.mainHandler.post {
            addMessage(Chat(fromId, fromName, text))
        }
    }

    companion object {
        var instance: ChatHandler? = null

        /** Only the first room and context are kept; later arguments are ignored. */
        fun getInstance(videoRoom: VideoRoom, videoRoomContext: LiveClassContext): ChatHandler {
            // The unlocked check skips the lock once a handler exists; the second check inside the
            // lock keeps two racing callers from both building one.
            if (instance == null) {
                synchronized(ChatHandler::class.java) {
                    if (instance == null) {
                        instance = ChatHandler(videoRoom, videoRoomContext)
                    }
                }
            }
            return instance!!
        }
    }
}
