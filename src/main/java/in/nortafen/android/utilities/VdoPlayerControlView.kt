/*
 * Inflates its control layout into itself and wires each button to the attached player; the
 * player's listener callbacks then keep the views in step. Every callback is posted to the view's
 * thread before it touches views. The only state kept is the attached player and whether the user
 * is dragging the seek bar; that flag keeps player progress from moving the thumb mid-drag. Seek
 * bar values and times are in milliseconds.
 */
package `in`.nortafen.android.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.ralronia.aegis.media.ErrorDescription
import com.ralronia.aegis.media.Track
import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.player.VdoPlayer
import `in`.nortafen.android.databinding.VdoControlViewBinding
import java.util.Locale

/**
 * Playback controls for the protected video player: play / pause, seek bar with position and
 * duration, 10 s rewind and fast-forward, playback speed, a loader while buffering and an error
 * line. Attach it to a player with setPlayer; it follows the player through its event listener.
 */
class VdoPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VdoPlayer.PlaybackEventListener {

    /**
     * Attached to this frame on creation, so the controls exist as soon as the view does.
     */
    val binding: VdoControlViewBinding = VdoControlViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set only through setPlayer, which moves the event listener from the old player to the new
     * one.
     */
    var player: VdoPlayer? = null
        private set

    //Called when the user taps the fullscreen buttons; the host screen changes its layout.
    var fullscreenActionListener: ((enterFullscreen: Boolean) -> Unit)? = null

    private var userSeeking = false

    init {
        // The buttons are refreshed at once rather than waiting for the player's state event.
        binding.vdoPlay.setOnClickListener { player?.playWhenReady = true; updatePlayPause() }
        binding.vdoPause.setOnClickListener { player?.playWhenReady = false; updatePlayPause() }
        binding.vdoRewind.setOnClickListener { seekBy(-SEEK_STEP_MS) }
        binding.vdoFfwd.setOnClickListener { seekBy(SEEK_STEP_MS) }
        binding.vdoSpeed.setOnClickListener { nextSpeed() }
        binding.vdoEnterFullscreen.setOnClickListener { fullscreenActionListener?.invoke(true) }
        binding.vdoExitFullscreen.setOnClickListener { fullscreenActionListener?.invoke(false) }
        // While dragging, only the position text follows the thumb; the player seeks once, on
        // release.
        binding.vdoSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) binding.vdoPosition.text = formatTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                userSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                userSeeking = false
                player?.seekTo(seekBar.progress.toLong())
            }
        })
        // Start state: no error, no loader, and the enter-fullscreen button until
        // setFullscreenState says otherwise.
        binding.vdoErrorText.visibility = View.GONE
        binding.vdoError.visibility = View.GONE
        binding.vdoLoader.visibility = View.GONE
        binding.vdoExitFullscreen.visibility = View.GONE
        updatePlayPause()
    }

    /**
     * Controls the given player from now on; null detaches the controls.
     */
    fun setPlayer(newPlayer: VdoPlayer?) {
        // Removing the listener first stops the old player from driving these views; passing the
        // same player again removes and re-adds it.
        player?.removePlaybackEventListener(this)
        player = newPlayer
        newPlayer?.addPlaybackEventListener(this)
        // Speed control is off with no player or with one that does not support it.
        binding.vdoSpeed.isEnabled = newPlayer?.isSpeedControlSupported == true
        updateSpeedText()
        updateProgress(newPlayer?.currentTime ?: 0)
        updatePlayPause()
    }

    fun setFullscreenState(fullscreen: Boolean) {
        binding.vdoEnterFullscreen.visibility = if (fullscreen) View.GONE else View.VISIBLE
        binding.vdoExitFullscreen.visibility = if (fullscreen) View.VISIBLE else View.GONE
    }

    private fun seekBy(deltaMs: Long) {
        val currentPlayer = player ?: return
        val duration = currentPlayer.duration
        // At 5 000 ms a rewind gives -5 000, clamped to 0. At 55 000 ms of a 60 000 ms video a
        // fast-forward gives 65 000, clamped to 60 000. A duration of 0 or less sets no upper
        // bound.
        var target = currentPlayer.currentTime + deltaMs
        if (target < 0) target = 0
        if (duration > 0 && target > duration) target = duration
        currentPlayer.seekTo(target)
        updateProgress(target)
    }

    private fun nextSpeed() {
        val currentPlayer = player ?: return
        if (!currentPlayer.isSpeedControlSupported) return
        val current = currentPlayer.playbackSpeed
        // Takes the first listed speed above the current one; the 0.01 margin absorbs float
        // rounding. From 2x it wraps to 0.5x, and from an unlisted 1.1x it goes to 1.25x.
        val index = SPEEDS.indexOfFirst { it > current + 0.01f }
        currentPlayer.playbackSpeed = if (index == -1) SPEEDS[0] else SPEEDS[index]
        updateSpeedText()
    }

    private fun updateSpeedText() {
        val speed = player?.playbackSpeed ?: 1f
        // Two significant digits: 1 shows as "1.0x", 0.75 as "0.75x".
        binding.vdoSpeed.text = String.format(Locale.US, "%.2gx", speed)
    }

    private fun updatePlayPause() {
        val playing = player?.playWhenReady == true
        binding.vdoPlay.visibility = if (playing) View.GONE else View.VISIBLE
        binding.vdoPause.visibility = if (playing) View.VISIBLE else View.GONE
    }

    private fun updateProgress(positionMs: Long) {
        // The maximum and duration text change only once the duration is known, e.g. 90 000 ms
        // gives max 90 000 and "01:30".
        val duration = player?.duration ?: 0
        if (duration > 0) {
            binding.vdoSeekbar.max = duration.toInt()
            binding.vdoDuration.text = formatTime(duration)
        }
        // During a drag the thumb and position text belong to the user.
        if (!userSeeking) {
            binding.vdoSeekbar.progress = positionMs.toInt()
            binding.vdoPosition.text = formatTime(positionMs)
        }
    }

    private fun showError(errorDescription: ErrorDescription?) {
        binding.vdoLoader.visibility = View.GONE
        binding.vdoError.visibility = View.VISIBLE
        binding.vdoErrorText.visibility = View.VISIBLE
        // A missing description leaves the message blank.
        binding.vdoErrorText.text = errorDescription?.errorMsg ?: ""
    }

    override fun onProgress(millis: Long) {
        // post runs the update on the view's UI thread whatever thread the player calls from; the
        // other callbacks do the same.
        post { updateProgress(millis) }
    }

    override fun onBufferUpdate(bufferTime: Long) {
        post { binding.vdoSeekbar.secondaryProgress = bufferTime.toInt() }
    }

    override fun onLoaded(vdoInitParams: VdoInitParams?) {
        post {
            // A fresh load clears an error left from an earlier one.
            binding.vdoError.visibility = View.GONE
            binding.vdoErrorText.visibility = View.GONE
            updateProgress(player?.currentTime ?: 0)
            updatePlayPause()
        }
    }

    override fun onTracksChanged(tracks: Array<out Track>?, selectedTracks: Array<out Track>?) {}

    override fun onError(vdoParams: VdoInitParams?, errorDescription: ErrorDescription?) {
        post { showError(errorDescription) }
    }

    override fun onLoadError(vdoInitParams: VdoInitParams?, errorDescription: ErrorDescription?) {
        post { showError(errorDescription) }
    }

    override fun onMediaEnded(vdoInitParams: VdoInitParams?) {
        post { updatePlayPause() }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        post {
            // Any state other than buffering hides the loader.
            binding.vdoLoader.visibility = if (playbackState == STATE_BUFFERING) View.VISIBLE else View.GONE
            updatePlayPause()
        }
    }

    override fun onPlaybackSpeedChanged(speed: Float) {
        post { updateSpeedText() }
    }

    companion object {
        private const val SEEK_STEP_MS = 10_000L

        //The player reports ExoPlayer's playback states; 2 is buffering.
        private const val STATE_BUFFERING = 2

        private val SPEEDS = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

        //e.g. 65000 -> "01:05", 3725000 -> "1:02:05"
        fun formatTime(millis: Long): String {
            // Whole seconds only: 59 999 ms shows as "00:59".
            val totalSeconds = millis / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.US, "%02d:%02d", minutes, seconds)
            }
        }
    }
}
