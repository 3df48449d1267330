/*
 * Holds the initialization-failure handling shared by YouTube player screens. A subclass supplies
 * the player provider and a fullscreen callback. This class shows either the library's recovery
 * dialog or a toast, then starts initialization again after the dialog returns.
 */
package `in`.nortafen.android.screens.youtube_video_player_screen

import android.content.Intent
import android.widget.Toast

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer

import `in`.nortafen.android.R
import `in`.nortafen.android.utilities.Utils

abstract class YoutubeVideoPlayerScreenFailureActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult) {
        if (errorReason.isUserRecoverableError) {
            // The dialog is started with RECOVERY_DIALOG_REQUEST, so its result comes back through
            // onActivityResult.
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            var error = getString(R.string.error_player)
            // The localized message is formatted with the library's description of the failure
            // reason.
            error = String.format(error, errorReason.toString())
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Any result code triggers the retry, and passing this as listener makes the success
            // or failure callback fire again.
            youTubePlayerProvider.initialize(Utils.youtubeApiKey(this), this)
        }
    }

    protected abstract val youTubePlayerProvider: YouTubePlayer.Provider

    abstract fun onFullscreen(fullsize: Boolean)

    companion object {
        private const val RECOVERY_DIALOG_REQUEST = 1
    }
}
