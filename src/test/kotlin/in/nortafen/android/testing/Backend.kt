package `in`.nortafen.android.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.StubBackend

/** Starts the stand-in back-end and points RetrofitHelper at it; Retrofit answers on the main looper as on a device. */
fun startBackend(): StubBackend {
    System.setProperty("java.vm.name", "Dalvik")
    return StubBackend().start().also { System.setProperty("nortafen.api.base.url", it.baseUrl) }
}

/** Runs the main looper until [done] holds: network replies arrive from OkHttp's threads. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
        Thread.sleep(20)
    }
}
