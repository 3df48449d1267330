/*
 * Shows one card per student with a raised hand and turns taps on its three buttons into room
 * messages and mic-state changes. HandRaiseHandler owns the instance and makes changes by uid.
 * Each change edits handRaises in place and notifies only the affected row, and adds and removes
 * also post the new size to handRaiseCount. How a row looks depends on the room's audio-blocked
 * setting and the row's isMicEnabled and hasTurnedOnMic flags, all read when the row is bound.
 */
package nordavel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.analytics.MeetingEvent
import app.ui.binding.ThreeButtonCardBinding
import com.google.android.material.card.MaterialCardView
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.HandRaiseInfo
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext
import quarorix.HandRaiseHandler
import app.room.hide
import app.room.resolveString
import app.room.show
import roomsettings.RoomSettingsHolder

/**
 * Adapter for the raised-hand list; handRaises is the backing list, and each row's buttons change
 * its mic state and redraw only that row.
 */
class HandRaiseAdapter(val videoRoom: VideoRoom) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The context reference is read from the room once, when the adapter is built.
     */
    val roomContext: LiveClassContext = videoRoom.videoRoomContext
    val handRaises: MutableList<HandRaiseInfo> = mutableListOf()
    /**
     * Starts at 0 and is updated with postValue after every add or remove, so a change can come
     * from any thread and observers see it a little later.
     */
    val handRaiseCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Changing the mic flag on every row means every row must be redrawn, so a whole-list refresh
     * is used instead of per-item notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAllMicEnabled(enabled: Boolean) {
        // Only the flags change here and no rows are added or removed, so handRaiseCount is not
        // posted.
        handRaises.forEach { item ->
            item.isMicEnabled = enabled
        }
        notifyDataSetChanged()
    }

    /** A uid already in the list is not added twice. */
    fun addHand(uid: String, name: String) {
        // Finding a uid is a linear scan. The new row is appended and notified at the last index;
        // for example, with 3 hands the new one is inserted at index 3.
        if (handRaises.none { it.uid == uid }) {
            handRaises.add(HandRaiseInfo(uid, name))
            handRaiseCount.postValue(handRaises.size)
            notifyItemInserted(handRaises.size - 1)
        }
    }

    fun removeHand(uid: String) {
        // An index of -1 means the uid is not in the list, and nothing changes or is notified.
        val index = handRaises.indexOfFirst { it.uid == uid }
        if (index != -1) {
            handRaises.removeAt(index)
            handRaiseCount.postValue(handRaises.size)
            // Every row after index moves up by one, and notifyItemRemoved tells the RecyclerView
            // to shift them.
            notifyItemRemoved(index)
        }
    }

    /** Records whether the student has actually switched the allowed mic on. */
    fun setHasTurnedOnMic(uid: String, hasTurnedOnMic: Boolean) {
        // An unknown uid is ignored. HandRaiseHandler.setHandMicEnabled filters through its own
        // uid set before calling this.
        val index = handRaises.indexOfFirst { it.uid == uid }
        if (index != -1) {
            handRaises[index].hasTurnedOnMic = hasTurnedOnMic
            notifyItemChanged(index)
        }
    }

    /** Records whether the student may speak; a revoked mic also counts as switched off. */
    fun enableHandMic(uid: String, enabled: Boolean) {
        val index = handRaises.indexOfFirst { it.uid == uid }
        if (index != -1) {
            handRaises[index].isMicEnabled = enabled
            // For example, enableHandMic(uid, false) on a row whose hasTurnedOnMic is true clears
            // both flags, so the row goes back to the status view or the allow-to-speak label.
            if (!enabled) {
                handRaises[index].hasTurnedOnMic = false
            }
            notifyItemChanged(index)
        }
    }

    /**
     * Every row uses the same card layout and viewType is ignored. The card's child views are
     * looked up once here and kept in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(
            R.layout.component_hand_raise_card,
            parent,
            false
        )
        // The inflated root must be a MaterialCardView, or this cast throws.
        val card = itemLayoutView as MaterialCardView
        return HandRaiseViewHolder(
            ThreeButtonCardBinding(
                card, card.findViewById(R.id.drop_hand_button), card.findViewById(R.id.enable_mic_button),
                card.findViewById(R.id.mute_button), card.findViewById(R.id.mute_status), card.findViewById(R.id.student_name)
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HandRaiseViewHolder
        // Only HandRaiseViewHolder is ever created, so this cast holds.
        viewHolder.bind(handRaises[position], position)
    }

    override fun getItemCount() = handRaises.size

    inner class HandRaiseViewHolder(val binding: ThreeButtonCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HandRaiseInfo, position: Int) {
            // The handler is fetched on every bind; getInstance returns the one tied to this
            // videoRoom and builds a new one if the room differs.
            val handler = HandRaiseHandler.getInstance(videoRoom, roomContext)
            val isMicEnabled = item.isMicEnabled
            val hasTurnedOnMic = item.hasTurnedOnMic
            val settingsHolder = RoomSettingsHolder.getInstance(videoRoom)
            val settings = settingsHolder.settings
            // Audio is not blocked: students control their own microphone
            if (settings?.isAudioBlocked == false) {
                hide(binding.enableMicButton)
                // The mute button appears only once the student has actually turned the mic on;
                // before that only the status is shown.
                if (hasTurnedOnMic) {
                    show(binding.muteButton)
                    hide(binding.muteStatus)
                } else {
                    hide(binding.muteButton)
                    show(binding.muteStatus)
                }
            } else {
                show(binding.enableMicButton)
                // The same button toggles: its label reflects whether this student may currently
                // speak.
                if (isMicEnabled == true) {
                    hide(binding.muteStatus)
                    hide(binding.muteButton)
                    show(binding.enableMicButton)
                    binding.enableMicButton.text = resolveString(R.string.disable_mic)
                } else {
                    hide(binding.muteStatus)
                    hide(binding.muteButton)
                    show(binding.enableMicButton)
                    binding.enableMicButton.text = resolveString(R.string.allow_to_speak)
                }
            }
            binding.studentName.text = item.name
            binding.dropHandButton.setOnClickListener { onDropHandClick(item, handler, it) }
            // The position is read at click time, so rows inserted or removed since this bind
            // do not leave it stale.
            binding.enableMicButton.setOnClickListener { onEnableMicClick(item, adapterPosition, it) }
            binding.muteButton.setOnClickListener { onMuteClick(item, adapterPosition, it) }
        }

        /**
         * Logs the lower-hand event and sends hand_down to this student alone. It then removes the
         * hand through the handler rather than the adapter, so the handler's uid set and this list
         * stay in step. The view argument is not used.
         */
        private fun onDropHandClick(item: HandRaiseInfo, handler: HandRaiseHandler, view: View) {
            videoRoom.liveClassEventManager.eventLog.addEventData(MeetingEvent.LOWER_HAND)
            with(roomContext) {
                // The hand-down message goes to this student alone, then the local handler drops
                // the hand.
                sendMessage(buildMessage("hand_down", null), item.uid)
            }
            handler.removeHand(item.uid)
        }

        /**
         * The current isMicEnabled decides which message is sent: true sends a mute for this uid
         * with the local user's uid, false broadcasts allow_hand. position is the adapter position
         * when the button was tapped; NO_POSITION, for a row no longer in the adapter, skips the
         * redraw.
         */
        private fun onEnableMicClick(item: HandRaiseInfo, position: Int, view: View) {
            // Revoking uses muteHand; granting sends an "allow_hand" broadcast addressed to the
            // student's uid.
            if (item.isMicEnabled) {
                roomContext.muteHand(item.uid, videoRoom.user.uid)
            } else {
                with(roomContext) {
                    val uid = item.uid
                    broadcastMessage(
                        buildMessage("allow_hand", uid),
                        receiverUid = uid
                    )
                }
            }
            // The flag flips only after the message is sent, and the row is redrawn so the label
            // matches.
            item.isMicEnabled = item.isMicEnabled.not()
            if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
        }

        /**
         * The flags are reset locally first, and then the mute goes out with the local user's uid
         * as the second argument.
         */
        private fun onMuteClick(item: HandRaiseInfo, position: Int, view: View) {
            // Muting puts the row back into the "mic enabled, not yet turned on" state, so the
            // mute button hides again.
            item.isMicEnabled = true
            item.hasTurnedOnMic = false
            roomContext.muteHand(item.uid, videoRoom.user.uid)
            if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
        }
    }
}
