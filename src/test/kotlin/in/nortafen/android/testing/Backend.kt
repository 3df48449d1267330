/*
 * Provides test helpers around a StubBackend reached over HTTP. startBackend starts it, remembers
 * it as the running one and publishes its base URL as a system property, so it must be called
 * before anything reads that property. idleUntil and nextStarted pump the main looper until a
 * condition holds or an activity starts, so replies and delayed posts reach the app. logIn seeds a
 * signed-in user, and launchApp opens the screen that follows the splash.
 */
package `in`.nortafen.android.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.Gson
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.splash_screen.SplashScreenActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Accounts
import stubserver.StubBackend
import java.time.Duration

/** The stand-in back-end of the running test: its requests change its state on a thread of its own. */
private var running: StubBackend? = null

/** Starts the stand-in back-end and points RetrofitHelper at it; Retrofit answers on the main looper as on a device. */
fun startBackend(): StubBackend {
    // Retrofit picks its Android platform, which posts callbacks to the main looper, when this
    // property reads Dalvik. It stays set for the rest of the JVM.
    System.setProperty("java.vm.name", "Dalvik")
    // running is kept so idleUntil can take the back-end's lock. Nothing in this file clears it
    // after stop().
    return StubBackend().start().also { System.setProperty("nortafen.api.base.url", it.baseUrl); running = it }
}

/** Runs the main looper until [done] holds: network replies arrive from OkHttp's threads. [done] reads the back-end's state under its lock. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // done() runs after every idle pass, so a condition that already holds returns after one
        // pass. With the 10_000 ms default and 20 ms sleeps, there are at most about 500 passes.
        if (running?.let { synchronized(it.lock) { done() } } ?: done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
        Thread.sleep(20)
    }
}

/** An account on the back-end, logged in on this device as the app's sign-in would leave it. */
fun StubBackend.logIn(fullName: String = "Asha Rao", email: String = "asha@example.com",
                      password: String = "secret-1"): Accounts.Account {
    val account = accounts.createAccount(fullName, email, "", defaultCountryId, password)
    val json = accounts.userJson(account, accounts.createLogin(account, "android test"))
    // The user is parsed from the back-end's own JSON for this login, so the app stores the same
    // shape a real sign-in would.
    Gson().fromJson(json, User::class.java).setUserAsLiveUser(RuntimeEnvironment.getApplication())
    return account
}

/** Starts the activity that [intent] names, as the system would. */
fun <T : Activity> startActivity(intent: Intent): T {
    // Because of erasure, the class is not checked against T here. A mismatch shows up as a
    // ClassCastException where the caller uses the result.
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The next activity that [from] starts, waiting for it on the main looper (timed delays included). */
fun nextStarted(from: Activity, timeoutMs: Long = 10_000): Intent {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Unlike idleUntil, this advances the looper clock 50 ms per pass, so a 3000 ms splash
        // timer fires after about 60 passes. The last poll happens before check throws an
        // IllegalStateException naming the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        shadowOf(from).nextStartedActivity?.let { return it }
        check(System.currentTimeMillis() < end) { "${from.javaClass.simpleName} started nothing" }
        Thread.sleep(10)
    }
}

/** Launches the app as its launcher icon does and returns the screen that the splash screen opens. */
fun <T : Activity> launchApp(): T {
    // The splash activity is built directly rather than from the manifest's launcher intent, and T
    // is whatever the caller expects.
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    return startActivity(nextStarted(splash))
}
