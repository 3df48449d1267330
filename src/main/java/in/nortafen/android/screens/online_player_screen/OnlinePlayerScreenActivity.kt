/*
 * onCreate checks that both playback values arrived, puts a SecureSurfaceLayout into the video
 * holder and builds a PlaybackHost on its surface view. It then gives that host to the control
 * view and loads it with the otp and playback info. The host stays in the player field from
 * creation until onDestroy, which first detaches it from the controls and then releases it;
 * onPause only stops playback. The fullscreen button on the controls switches between a sensor
 * landscape lock and the unspecified orientation.
 */
package `in`.nortafen.android.screens.online_player_screen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.player.exoplayer.PlaybackHost
import com.ralronia.aegis.player.exoplayer.SecureSurfaceLayout

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.OnlinePlayerScreenActivityBinding
import `in`.nortafen.android.models.ScreenshotsManager
import `in`.nortafen.android.utilities.ForTrainerUtil

/**
 * Streams a protected (DRM) video with the in-app player. The server-issued otp and playbackInfo
 * arrive in the extras named by ForTrainerUtil; without them nothing is played.
 */
class OnlinePlayerScreenActivity : AppCompatActivity() {

    private lateinit var binding: OnlinePlayerScreenActivityBinding
    private var player: PlaybackHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied to the window before any content is set; ScreenshotsManager decides from the
        // resources whether screenshots are blocked.
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = OnlinePlayerScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.availableDownloads.visibility = View.GONE

        val otp = intent.getStringExtra(ForTrainerUtil.EXTRA_VDO_OTP)
        val playbackInfo = intent.getStringExtra(ForTrainerUtil.EXTRA_VDO_PLAYBACK_INFO)
        // An empty string counts as missing too; the screen closes after the toast, so no player
        // is ever created.
        if (otp.isNullOrEmpty() || playbackInfo.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.error_player, "no playback data"), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // A secure surface: the video stays out of screenshots and non-secure displays.
        val surfaceLayout = SecureSurfaceLayout(this, null)
        // Added as the holder's first child, filling it in both directions.
        binding.linearVideoHolder.addView(
            surfaceLayout, 0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val host = PlaybackHost(this, surfaceLayout.surfaceView)
        player = host
        binding.playerControlView.setPlayer(host)
        binding.playerControlView.fullscreenActionListener = { enterFullscreen ->
            requestedOrientation = if (enterFullscreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            binding.playerControlView.setFullscreenState(enterFullscreen)
        }
        // Playback stops while USB debugging is on.
        host.load(VdoInitParams.Builder().setOtp(otp).setPlaybackInfo(playbackInfo).setAllowAdbDebugging(false).build())
    }

    override fun onPause() {
        // The player is kept and only told to stop playing; it is released only in onDestroy.
        player?.playWhenReady = false
        super.onPause()
    }

    override fun onDestroy() {
        // Detached from the controls before release, so the control view is never left holding a
        // released player.
        binding.playerControlView.setPlayer(null)
        player?.release()
        player = null
        super.onDestroy()
    }
}
