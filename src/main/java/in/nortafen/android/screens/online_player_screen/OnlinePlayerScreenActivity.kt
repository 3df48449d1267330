package `in`.nortafen.android.screens.online_player_screen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ralronia.aegis.player.VdoInitParams
import com.ralronia.aegis.player.exoplayer.HlsPlayer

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
    private var player: HlsPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        binding = OnlinePlayerScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.availableDownloads.visibility = View.GONE

        val otp = intent.getStringExtra(ForTrainerUtil.EXTRA_VDO_OTP)
        val playbackInfo = intent.getStringExtra(ForTrainerUtil.EXTRA_VDO_PLAYBACK_INFO)
        if (otp.isNullOrEmpty() || playbackInfo.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.error_player, "no playback data"), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        val surfaceView = SurfaceView(this)
        binding.linearVideoHolder.addView(
            surfaceView, 0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val hlsPlayer = HlsPlayer(this, surfaceView, null)
        player = hlsPlayer
        binding.playerControlView.setPlayer(hlsPlayer)
        binding.playerControlView.fullscreenActionListener = { enterFullscreen ->
            requestedOrientation = if (enterFullscreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            binding.playerControlView.setFullscreenState(enterFullscreen)
        }
        hlsPlayer.load(VdoInitParams.createParamsWithOtp(otp, playbackInfo))
        hlsPlayer.playWhenReady = true
    }

    override fun onPause() {
        player?.playWhenReady = false
        super.onPause()
    }

    override fun onDestroy() {
        binding.playerControlView.setPlayer(null)
        player?.release()
        player = null
        super.onDestroy()
    }
}
