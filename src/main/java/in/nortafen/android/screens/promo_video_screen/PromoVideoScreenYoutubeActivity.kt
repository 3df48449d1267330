/*
 * Plays a promo video for a course or collection with the YouTube Android Player API. The
 * launchers put the video id, product id and a serializable ProductType into the Intent. onCreate
 * reads them, then initializes the YouTubePlayerFragment with the API key and this activity as the
 * listener. Once the player is ready, onInitializationSuccess loads the video, attaches a listener
 * that finishes the screen when the video ends, and calls trackActivity, which logs which quarter
 * of the video the current position falls in.
 */
package `in`.nortafen.android.screens.promo_video_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener
import com.google.android.youtube.player.YouTubePlayerFragment

import `in`.nortafen.android.R
import `in`.nortafen.android.models.ProductType
import `in`.nortafen.android.screens.youtube_video_player_screen.YoutubeVideoPlayerScreenFailureActivity
import `in`.nortafen.android.utilities.Utils

class PromoVideoScreenYoutubeActivity : YoutubeVideoPlayerScreenFailureActivity() {
    var isPreview = false
    private var durationTimeInMillis = 0
    private var currentTimeInMillis = 0
    private lateinit var youtubeVideoId: String
    private lateinit var productType: ProductType
    private var productId: Int = -1

    companion object {
        @JvmField
        var EXTRA_YOUTUBE_VIDEO_ID = "videoID"

        @JvmStatic
        fun launchForCourse(context: Context, youtubeID: String?, courseId: Int) {
            // A null video id launches nothing; launchForCollection makes the same check.
            if (youtubeID == null) return
            val i = Intent(context, PromoVideoScreenYoutubeActivity::class.java)
            i.putExtra("STRING_YOUTUBE_VIDEO_ID", youtubeID)
            i.putExtra("INT_PRODUCT_ID", courseId)
            i.putExtra("STRING_PRODUCT_TYPE", ProductType.Course)
            context.startActivity(i)
        }

        @JvmStatic
        fun launchForCollection(context: Context, youtubeID: String?, collectionId: Int) {
            if (youtubeID == null) return
            val i = Intent(context, PromoVideoScreenYoutubeActivity::class.java)
            i.putExtra("STRING_YOUTUBE_VIDEO_ID", youtubeID)
            i.putExtra("INT_PRODUCT_ID", collectionId)
            i.putExtra("STRING_PRODUCT_TYPE", ProductType.Collection)
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promo_video_screen_youtube_activity)
        // readIntent runs before initialize, so youtubeVideoId is already set by the time
        // onInitializationSuccess reads it.
        readIntent()
        val youTubePlayerFragment =
            fragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerFragment
        youTubePlayerFragment.initialize(Utils.youtubeApiKey(this),this)
    }

    private fun readIntent() {
        productType = intent.getSerializableExtra("STRING_PRODUCT_TYPE") as ProductType
        productId = intent.getIntExtra("INT_PRODUCT_ID", -1)
        // STRING_YOUTUBE_VIDEO_ID must be present; a missing extra makes the !! throw.
        youtubeVideoId = intent.getStringExtra("STRING_YOUTUBE_VIDEO_ID")!!
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_you_tube_video_player, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The settings item is consumed without any action, and every other item is passed to the
        // superclass.
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        player: YouTubePlayer,
        wasRestored: Boolean
    ) {
        // When the player restores its previous state, nothing is loaded here, and the listener
        // and tracking are not set again.
        if (!wasRestored) {
            player.loadVideo(youtubeVideoId)
            player.setPlayerStateChangeListener(playerStateChangeListener)
            trackActivity(player)
        }
    }

    /**
     * Returns the same fragment that onCreate initialized, looked up again by its id.
     */
    override val youTubePlayerProvider: YouTubePlayer.Provider
        get() = fragmentManager.findFragmentById(R.id.youtube_fragment) as YouTubePlayerFragment

    override fun onFullscreen(fullsize: Boolean) {} // Do nothing by default
    private val playerStateChangeListener: PlayerStateChangeListener =
        object : PlayerStateChangeListener {
            override fun onLoading() {}
            override fun onLoaded(videoID: String) {}
            override fun onAdStarted() {}
            override fun onVideoStarted() {}
            // Ending playback closes the screen; the other callbacks ignore their events.
            override fun onVideoEnded() {
                finish()
            }

            override fun onError(reason: YouTubePlayer.ErrorReason) {
            }
        }

    /**
     * Logs at most one milestone per call, because the four ranges are half-open and do not
     * overlap. With durationMillis 200000 the marks are 50000, 100000 and 150000, so a current
     * time of 120000 falls in [100000, 150000) and logs HALF_WATCHED. isPreview picks the PREVIEW
     * or ITEM variant of the tag.
     */
    private fun trackActivity(player: YouTubePlayer) {
        durationTimeInMillis = player.durationMillis
        currentTimeInMillis = player.currentTimeMillis
        // The products are doubles truncated by toLong. With a duration of 0 every mark is 0, and
        // a current time of 0 matches no range, so nothing is logged.
        val quarterTimeInMillis = (durationTimeInMillis * 0.25).toLong()
        val halfTimeInMillis = (durationTimeInMillis * 0.50).toLong()
        val thirdQuarterTimeInMillis = (durationTimeInMillis * 0.75).toLong()
        if (0 <= currentTimeInMillis && currentTimeInMillis < quarterTimeInMillis) {
            if (isPreview) {
                Log.d("TAG", "trackActivity: TRACKABLE_PREVIEW_VIDEO_STARTED")
            } else {
                Log.d("TAG", "trackActivity: TRACKABLE_ITEM_VIDEO_STARTED")
            }
        }
        if (quarterTimeInMillis <= currentTimeInMillis && currentTimeInMillis < halfTimeInMillis) {
            if (isPreview) {
                Log.d("TAG", "trackActivity: TRACKABLE_PREVIEW_VIDEO_ONE_FOURTH_WATCHED")
            } else {
                Log.d("TAG", "trackActivity: TRACKABLE_ITEM_VIDEO_ONE_FOURTH_WATCHED")
            }
        }
        if (halfTimeInMillis <= currentTimeInMillis && currentTimeInMillis < thirdQuarterTimeInMillis) {
            if (isPreview) {
                Log.d("TAG", "trackActivity: TRACKABLE_PREVIEW_VIDEO_HALF_WATCHED")
            } else {
                Log.d("TAG", "trackActivity: TRACKABLE_ITEM_VIDEO_HALF_WATCHED")
            }
        }
        // A current time equal to the duration falls outside this range, so a finished video logs
        // nothing.
        if (thirdQuarterTimeInMillis <= currentTimeInMillis && currentTimeInMillis < durationTimeInMillis) {
            if (isPreview) {
                Log.d("TAG", "trackActivity: TRACKABLE_PREVIEW_VIDEO_THIRD_FOURTH_WATCHED")
            } else {
                Log.d("TAG", "trackActivity: TRACKABLE_ITEM_VIDEO_THIRD_FOURTH_WATCHED")
            }
        }
    }
}
