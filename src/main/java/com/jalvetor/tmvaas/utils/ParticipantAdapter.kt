/*
 * Binds the room's participant list to recyclable video tiles. submit replaces the whole list and
 * notifyUser redraws one tile by uid. Each holder attaches its renderer as a sink of the user's
 * WebRTC video track, moves it when the tile is rebound to another track and detaches it when the
 * tile is recycled. All renderers are set up on the room's EGL context, and every holder is kept
 * in holders. The options icon opens the user-options sheet, which is guarded so that it opens
 * only once at a time.
 */
package com.jalvetor.tmvaas.utils

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoCardBinding
import com.google.android.material.card.MaterialCardView
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.LiveUser
import com.jalvetor.tmvaas.data.StatusFlag
import com.jalvetor.tmvaas.menu.userOption.BSUserOptions
import com.jalvetor.tmvaas.ui.customView.VideoView
import org.webrtc.RendererCommon
import org.webrtc.VideoTrack

/**
 * The strip of participant tiles: each shows the user's video, or the avatar while the video is
 * off, with mic, camera and speaking icons. The options icon opens the per-user sheet.
 */
class ParticipantAdapter(private val roomContext: LiveClassContext) :
    RecyclerView.Adapter<ParticipantAdapter.TileHolder>() {

    /** Every holder created, so the room can release their renderers when it closes. */
    val holders = mutableListOf<TileHolder>()
    /**
     * submit copies the caller's items into this list, so later changes to the caller's list reach
     * the adapter only on the next submit.
     */
    private val users = ArrayList<LiveUser>()

    fun submit(list: List<LiveUser>) {
        users.clear()
        users.addAll(list)
        // No diff is computed between the old and new lists, so every tile is rebound.
        notifyDataSetChanged()
    }

    fun notifyUser(uid: String) {
        val index = users.indexOfFirst { it.uid == uid }
        // An unknown uid is ignored. With duplicate uids, only the first matching tile is
        // refreshed.
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.component_video_card, parent, false)
        val binding = VideoCardBinding(
            view as MaterialCardView,
            view.findViewById<ImageView>(R.id.img_audio),
            view.findViewById<ImageView>(R.id.img_camera),
            view.findViewById<ImageView>(R.id.img_speaker),
            view.findViewById<ImageView>(R.id.more_option),
            view.findViewById<TextView>(R.id.name_view),
            view.findViewById<VideoView>(R.id.video_view)
        )
        // Only creation adds to holders, and recycling keeps the holder in the list.
        return TileHolder(binding).also { holders.add(it) }
    }

    override fun onBindViewHolder(holder: TileHolder, position: Int) = holder.bind(users[position])

    override fun onViewRecycled(holder: TileHolder) {
        // Detaching before reuse stops a recycled tile from still drawing its previous user's
        // frames.
        holder.unbindTrack()
        super.onViewRecycled(holder)
    }

    inner class TileHolder(val binding: VideoCardBinding) : RecyclerView.ViewHolder(binding.root) {
        private var track: VideoTrack? = null

        init {
            // Each renderer is set up once per holder, before bind attaches any track to it.
            binding.videoView.pview.init(roomContext.eglBase.eglBaseContext, null)
            binding.videoView.pview.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        }

        fun bind(user: LiveUser) {
            val status = user.status
            // status is a bit set: with AUDIO's bit set and VIDEO's clear, the mic shows unmuted
            // and the camera shows off.
            val audioOn = (status and StatusFlag.AUDIO.status) != 0L
            val videoOn = (status and StatusFlag.VIDEO.status) != 0L
            binding.nameView.text = user.name
            binding.imgAudio.setImageResource(if (audioOn) R.drawable.sdk_ic_un_mute else R.drawable.sdk_ic_mute)
            binding.imgCamera.setImageResource(if (videoOn) R.drawable.sdk_ic_video_on else R.drawable.sdk_ic_video_off)
            binding.imgSpeaker.visibility =
                if ((status and StatusFlag.SPEAKING.status) != 0L) View.VISIBLE else View.INVISIBLE
            binding.moreOption.setOnClickListener { openOptions(user) }

            // The user on the main view keeps the avatar here, so the video is not shown twice.
            val showVideo = videoOn && user.track != null && !user.isMain
            // The sink moves only when the track object changes, so rebinding the same user for an
            // icon update leaves the renderer attached.
            if (track !== user.track) {
                unbindTrack()
                track = user.track
                try {
                    // addSink on a disposed track throws IllegalStateException; the holder then
                    // forgets the track so that unbindTrack does not touch it.
                    track?.addSink(binding.videoView.pview)
                } catch (e: IllegalStateException) {
                    Log.e("SDK_ParticipantAdapter", "Media Track Disposed")
                    track = null
                }
            }
            // Only the local user's own video is mirrored.
            binding.videoView.pview.setMirror(user.uid == roomContext.localUser.uid)
            // The avatar's name and uid are set only when the avatar is the thing shown.
            if (!showVideo) binding.videoView.sview.setUserInfo(user.name, user.uid, true)
            binding.videoView.showVideo(showVideo)
        }

        fun unbindTrack() {
            try {
                track?.removeSink(binding.videoView.pview)
            } catch (e: IllegalStateException) {
                Log.e("SDK_ParticipantAdapter", "Media Track Disposed")
            }
            // The track is cleared even when removeSink failed, so the next bind always attaches
            // afresh.
            track = null
        }

        private fun openOptions(user: LiveUser) {
            val videoRoom = roomContext.videoRoom
            val sheet = BSUserOptions.getInstance(videoRoom)
            // menuOpen is checked and set under the sheet's lock so that two quick taps cannot
            // both pass. A sheet that is already open or added is not shown again.
            synchronized(sheet) {
                if (sheet.menuOpen || sheet.isAdded) return
                sheet.menuOpen = true
            }
            sheet.bindUser(user)
            sheet.show(videoRoom.parentFragmentManager, "BSUserOptions")
        }
    }
}
