/*
 * Plays one YouTube video, whose id arrives as an intent extra, inside a YouTubePlayerFragment. It
 * then logs which quarter of the video the player is in. onCreate inflates the layout and starts
 * player initialization with the API key, passing this activity as the listener. The library then
 * calls either onInitializationSuccess here or the failure handler in the base class. On success a
 * fresh player cues the video and records its progress. The base class retries initialization
 * through youTubePlayerProvider after its recovery dialog closes.
 */
package `in`.nortafen.android.screens.youtube_video_player_screen

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment

import `in`.nortafen.android.R
import `in`.nortafen.android.utilities.Utils

class YoutubeVideoPlayerScreenActivity : YoutubeVideoPlayerScreenFailureActivity() {

    /**
     * Chooses between the PREVIEW and ITEM log messages; nothing in this class changes it from
     * false.
     */
    var isPreview: Boolean = false

    private var currentTimeInMillis: Int = 0
    private var durationTimeInMillis: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.youtube_video_player_screen_activity)
        // The fragment must be in the inflated layout, otherwise the non-null assertion throws.
        val youTubePlayerFragment = fragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerFragment?
        youTubePlayerFragment!!.initialize(Utils.youtubeApiKey(this), this)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_you_tube_video_player, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId

        // Settings is consumed with no action; every other item goes to the default handling.
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)

    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        // A restored player keeps its earlier state, so the video is neither cued again nor
        // tracked again.
        if (!wasRestored) {
            val videoID = intent.getStringExtra(EXTRA_YOUTUBE_VIDEO_ID)
            // Cueing loads the video without starting playback.
            player.cueVideo(videoID)
            trackActivity(player)
        }
    }

    override fun onFullscreen(fullsize: Boolean) {

    }

    /**
     * Looked up fresh on each access; the cast throws if the fragment is missing.
     */
    override val youTubePlayerProvider: YouTubePlayer.Provider
        get() = fragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerFragment

    private fun trackActivity(player: YouTubePlayer) {
        // Read right after cueing, so these values describe the player at that moment.
        durationTimeInMillis = player.durationMillis
        currentTimeInMillis = player.currentTimeMillis


        // The thresholds split the duration into quarters. For example, with a 200000 ms duration
        // they are 50000, 100000 and 150000, so a current time of 120000 matches only the
        // half-watched range. The ranges are half-open and do not overlap, so at most one message
        // is logged. A current time at or past the duration, or a zero duration, logs nothing.
        val oneFourthEndTime = (durationTimeInMillis * 0.25).toLong()
        val halfEndTime = (durationTimeInMillis * 0.50).toLong()
        val thirdFourthEndTime = (durationTimeInMillis * 0.75).toLong()


        if (0 <= currentTimeInMillis && currentTimeInMillis < oneFourthEndTime) {
            if (isPreview) {
                Log.d("TAG", "trackActivity: TRACKABLE_PREVIEW_VIDEO_STARTED")
            } else {
                Log.d("TAG", "trackActivity: TRACKABLE_ITEM_VIDEO_STARTED")
            }

        }

        if (oneFourthEndTime <= currentTimeInMillis && currentTimeInMillis < halfEndTime) {
            if (isPreview) {
                Log.d("TAG", "trackActivity: TRACKABLE_PREVIEW_VIDEO_ONE_FOURTH_WATCHED")
            } else {
                Log.d("TAG", "trackActivity: TRACKABLE_ITEM_VIDEO_ONE_FOURTH_WATCHED")
            }
        }

        if (halfEndTime <= currentTimeInMillis && currentTimeInMillis < thirdFourthEndTime) {
            if (isPreview) {
                Log.d("TAG", "trackActivity: TRACKABLE_PREVIEW_VIDEO_HALF_WATCHED")
            } else {
                Log.d("TAG", "trackActivity: TRACKABLE_ITEM_VIDEO_HALF_WATCHED")
            }
        }

        if (thirdFourthEndTime <= currentTimeInMillis && currentTimeInMillis < durationTimeInMillis) {
            if (isPreview) {
                Log.d("TAG", "trackActivity: TRACKABLE_PREVIEW_VIDEO_THIRD_FOURTH_WATCHED")
            } else {
                Log.d("TAG", "trackActivity: TRACKABLE_ITEM_VIDEO_THIRD_FOURTH_WATCHED")
            }
        }
    }


    companion object {
        /**
         * Exposed as a plain static field so Java callers can read the extra's key.
         */
        @JvmField
        var EXTRA_YOUTUBE_VIDEO_ID = "videoID"
    }

}
