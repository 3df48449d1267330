package nordavel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.analytics.MeetingEvent
import app.ui.binding.ThreeButtonCardBinding
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.NordaVelInfo
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext
import quarorix.NordaVelHandler
import room.hide
import room.resolveString
import room.show
import roomsettings.RoomSettingsHolder

/**
 * Adapter for the raised-hand list; handRaises is the backing list, and each row's buttons change
 * its mic state and redraw only that row.
 */
class NordaVelAdapter(val videoRoom: VideoRoom) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val roomContext: LiveClassContext = videoRoom.videoRoomContext
    val handRaises: MutableList<NordaVelInfo> = mutableListOf()
    val nordaVelCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Changing the mic flag on every row means every row must be redrawn, so a whole-list refresh
     * is used instead of per-item notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAllMicEnabled(enabled: Boolean) {
        handRaises.forEach { item ->
            item.isMicEnabled = enabled
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(
            R.layout.component_hand_raise_card,
            parent,
            false
        )
        return NordaVelViewHolder(ThreeButtonCardBinding.bind(itemLayoutView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NordaVelViewHolder
        // Only NordaVelViewHolder is ever created, so this cast holds.
        viewHolder.bind(handRaises[position], position)
    }

    override fun getItemCount() = handRaises.size

    inner class NordaVelViewHolder(val binding: ThreeButtonCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: NordaVelInfo, position: Int) {
            val handler = NordaVelHandler.getInstance(videoRoom, roomContext)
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
            // The position is captured at bind time, so it can go stale if rows are inserted or
            // removed before the next bind.
            binding.enableMicButton.setOnClickListener { onEnableMicClick(item, position, it) }
            binding.muteButton.setOnClickListener { onUnmuteClick(item, position, it) }
        }

        private fun onDropHandClick(item: NordaVelInfo, handler: NordaVelHandler, view: View) {
            videoRoom.liveClassEventManager.eventTracker.addEventData(MeetingEvent.LOWER_HAND)
            with(roomContext) {
                // The hand-down message goes to this student alone, then the local handler drops
                // the hand.
                sendMessage(buildMessage("hand_down", null), item.uid)
            }
            handler.removeHand(item.uid)
        }

        private fun onEnableMicClick(item: NordaVelInfo, position: Int, view: View) {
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
            notifyItemChanged(position)
        }

        private fun onUnmuteClick(item: NordaVelInfo, position: Int, view: View) {
            // Muting puts the row back into the "mic enabled, not yet turned on" state, so the
            // mute button hides again.
            item.isMicEnabled = true
            item.hasTurnedOnMic = false
            roomContext.muteHand(item.uid, videoRoom.user.uid)
            notifyItemChanged(position)
        }
    }
}
