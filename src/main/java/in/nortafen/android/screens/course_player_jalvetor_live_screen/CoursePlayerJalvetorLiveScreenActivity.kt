/*
 * Shows a live video session whose URL comes from the launching intent. onCreate inflates the
 * layout, applies the screenshot policy to the window and reads the URL extra, then starts the SDK
 * with an event listener and the same screenshot policy. Every exit through onBackPressed,
 * including a returned result with request code 5463, reports RESULT_FIRST_USER to the caller.
 */
package `in`.nortafen.android.screens.course_player_jalvetor_live_screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jalvetor.tmvaas.builder.TMVaaSBuilder
import com.jalvetor.tmvaas.iUtils.implementable.SDKEventManager
import `in`.nortafen.android.databinding.ActivityCoursePlayerJalvetorLiveScreenBinding
import `in`.nortafen.android.models.ScreenshotsManager
import androidx.appcompat.app.AppCompatActivity

class CoursePlayerJalvetorLiveScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCoursePlayerJalvetorLiveScreenBinding
    private var jalvetorLiveVideoSdkUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoursePlayerJalvetorLiveScreenBinding.inflate(layoutInflater)
        ScreenshotsManager.disableScreenshotsForCoursePlayerIfRequired(resources, window)
        setContentView(binding.root)

        // This must run before initializeSDK, which reads the field set here; in the other order
        // the field is still null and the screen closes.
        getVideoUrl()
        initializeSDK()
    }

    private fun initializeSDK() {
        val result = ScreenshotsManager.shouldDisableScreenshotsForCoursePlayer(resources)
        // A missing extra closes the screen rather than handing the SDK an unusable URL.
        val url = jalvetorLiveVideoSdkUrl ?: run { onBackPressed(); return }
        // The settings are stored first: initializeVaas starts the SDK screen at once and only
        // reads what is already set.
        TMVaaSBuilder().addEventManager(EventManager())
            .addScreenCaptureConfiguration(result)
            .initializeVaas(this, url)
    }

    private fun getVideoUrl() {
        jalvetorLiveVideoSdkUrl = intent.getStringExtra("jalvetorLiveVideoSdkUrl")
    }


    override fun onBackPressed() {
        // The caller gets RESULT_FIRST_USER with an empty Intent whether the user backs out, the
        // URL extra was missing, or the SDK screen returned.
        this.setResult(Activity.RESULT_FIRST_USER, Intent())
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code only reach super and leave this screen open.
        if (requestCode == 5463) {
            onBackPressed()
        }
    }

    class EventManager: SDKEventManager {
        /**
         * Event names outside these three fall through with no action.
         */
        override fun trackEvent(eventName: String, eventData: Map<String, String>) {
            // Known live class events are matched but not handled
            when (eventName) {
                "LIVE_CLASS_AGGREGATED_DATA_CLICKS" -> {}
                "LIVE_CLASS_AGGREGATED_DATA_DURATION" -> {}
                "LIVE_CLASS_ONGOING" -> {}
            }
        }
    }
}
