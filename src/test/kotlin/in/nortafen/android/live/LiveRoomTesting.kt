package `in`.nortafen.android.live

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.network.ApiConfig
import com.jalvetor.tmvaas.service.sdkForegroundService.SDKVideoRoomForegroundService
import `in`.nortafen.android.screens.course_player_jalvetor_live_screen.CoursePlayerJalvetorLiveScreenActivity
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.live.LiveRoomServer

/** The live-class servers with one class: a host and a student. */
class LiveClass {
    private val backend = startBackend()
    val server = LiveRoomServer().start().also { ApiConfig.baseUrl = it.baseUrl; ApiConfig.socketScheme = "ws" }
    val room = server.addRoom("class-7", "Physics live")
    val host = with(server) { room.add("host-1", "Meera Iyer", 1) }
    val student = with(server) { room.add("stud-2", "Ravi Kumar", 2) }

    /** Opens the live item as the course player's JS bridge does and returns the SDK screen. */
    fun open(member: LiveRoomServer.Member): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val service = Robolectric.setupService(SDKVideoRoomForegroundService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SDKVideoRoomForegroundService::class.java), service.onBind(null))
        val player = startActivity<Activity>(Intent(app, CoursePlayerJalvetorLiveScreenActivity::class.java)
            .putExtra("jalvetorLiveVideoSdkUrl", "https://live.example/${room.id}/${member.uid}/${member.key}"))
        return startActivity(nextStarted(player))
    }

    fun stop() { server.stop(); backend.stop() }
}

/** The screen the SDK's navigation host shows. */
val Activity.screen: Fragment?
    get() = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.sdkNavigator)
        ?.childFragmentManager?.fragments?.firstOrNull()
