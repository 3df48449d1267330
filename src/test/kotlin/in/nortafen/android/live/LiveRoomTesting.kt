package `in`.nortafen.android.live

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.hardware.Camera
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.network.ApiConfig
import com.jalvetor.tmvaas.service.sdkForegroundService.SDKVideoRoomForegroundService
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.ui.VrPreview
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.screens.course_player_jalvetor_live_screen.CoursePlayerJalvetorLiveScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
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
        // A device has been up a while: the SDK's buttons ignore taps within a second of the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // A phone with a front and a back camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val service = Robolectric.setupService(SDKVideoRoomForegroundService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SDKVideoRoomForegroundService::class.java), service.onBind(null))
        val player = startActivity<Activity>(Intent(app, CoursePlayerJalvetorLiveScreenActivity::class.java)
            .putExtra("jalvetorLiveVideoSdkUrl", "https://live.example/${room.id}/${member.uid}/${member.key}"))
        return Robolectric.buildActivity(SDKActivity::class.java, nextStarted(player)).setup().also { screens += it }.get()
    }
    private val screens = mutableListOf<ActivityController<SDKActivity>>()

    private val peers = mutableListOf<Peer>()

    /** [member] on another device: the test's own socket, once it is in the room. */
    fun peer(member: LiveRoomServer.Member) = Peer(server, room, member).also {
        peers += it
        idleUntil { synchronized(server.clients) { server.clients.any { c -> c.member === member } } }
    }

    /** The room screen once it is set up. */
    fun videoRoom(sdk: Activity): VideoRoom {
        idleUntil { (sdk.screen as? VideoRoom)?.let { it.isAdded && it.view != null && it.roomControls != null } == true }
        return sdk.screen as VideoRoom
    }

    /**
     * The host opens the class, taps the preview's [settings] (their labels), does [beforeGoingLive]
     * and goes live; returns the SDK screen once the host's socket is in.
     */
    fun hostInRoom(vararg settings: Int, beforeGoingLive: (Activity) -> Unit = {}): Activity {
        val sdk = open(host)
        sdk.text(room.name)
        check(sdk.screen is VrPreview)
        settings.forEach { sdk.tap(sdk.getString(it)) }
        beforeGoingLive(sdk)
        sdk.tap(sdk.getString(R.string.go_live))
        videoRoom(sdk)
        idleUntil { synchronized(server.clients) { server.clients.any { it.member === host } } }
        return sdk
    }

    /** The user turns the phone to landscape: the system hands [sdk] the new configuration. */
    fun turnToLandscape(sdk: Activity) {
        RuntimeEnvironment.setQualifiers("+land")
        screens.single { it.get() === sdk }.configurationChange()
    }

    /** The system ends [sdk] once the user has left it, as on a device. */
    fun end(sdk: Activity) {
        screens.single { it.get() === sdk }.pause().stop().destroy()
    }

    /** The system makes [sdk] again, for a change it does not take itself (the dark theme, say); returns the new one. */
    fun remake(sdk: Activity): Activity = screens.single { it.get() === sdk }.recreate().get()

    fun stop() {
        peers.forEach { it.close() }
        // Leaving the screen ends the session and clears the room's shared handlers, as on a device.
        screens.forEach { runCatching { it.get().finish(); it.pause().stop().destroy() } }
        server.stop(); backend.stop()
    }
}

/** The screen the SDK's navigation host shows. */
val Activity.screen: Fragment?
    get() = (this as FragmentActivity).supportFragmentManager.findFragmentById(R.id.sdkNavigator)
        ?.childFragmentManager?.fragments?.firstOrNull()

/** The test's own participant: a WebSocket client of the signalling server, as another device would be. */
class Peer(server: LiveRoomServer, room: LiveRoomServer.Room, val member: LiveRoomServer.Member) : WebSocketListener() {
    val received = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    @Volatile var closeCode = 0
    private val socket = OkHttpClient().newWebSocket(Request.Builder().url("ws://${server.socketHost}/${room.id}")
        .header("uid", member.uid).header("pass", member.key).build(), this)

    override fun onMessage(webSocket: WebSocket, text: String) { received += JsonParser.parseString(text).asJsonObject }
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { closeCode = code }

    /** Sends [inner] as a room message (to [to] alone when given), as the app's socket wraps it. */
    fun message(inner: String, to: String? = null) = socket.send(JsonObject().apply {
        addProperty("type", "message"); addProperty("text", inner); to?.let { addProperty("to", it) } }.toString())
    fun send(json: String) = socket.send(json)

    /** The first message (the inner one for "message") of [type] that satisfies [match], waiting on the main looper. */
    fun await(type: String, match: (JsonObject) -> Boolean = { true }): JsonObject {
        var found: JsonObject? = null
        idleUntil { found = received.map { if (it["type"].asString == "message") JsonParser.parseString(it["text"].asString).asJsonObject else it }
            .firstOrNull { it["type"]?.asString == type && match(it) }; found != null }
        return found!!
    }
    fun close() = socket.close(1000, null)
}
