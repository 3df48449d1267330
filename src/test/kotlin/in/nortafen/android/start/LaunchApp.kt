/*
 * Opens the app as its launcher would, against the back-end from startBackend. It then keeps
 * building whichever activity the current one starts, until one starts nothing for five seconds of
 * wall time. It prints that final screen's visible, non-blank texts and draws its decor view into
 * a bitmap, which it saves as a PNG. The back-end is stopped in finally, so a failing step still
 * releases it.
 */
package `in`.nortafen.android.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.nortafen.android.testing.startBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: launches the manifest's launcher activity with the stand-in back-end, follows
 * the screens it starts, prints the screen it reaches and saves a PNG of it (target/start-screen.png).
 * Not a test of its own: run it with `mvn test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val backend = startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The manifest's launcher entry; `!!` fails the run with a NullPointerException if the
            // package declares none.
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity = start(intent)
            // Follow each screen that the current one starts, until one stays.
            while (true) {
                val next: Intent = waitForNext(activity) ?: break
                activity = start(next)
            }
            println("Screen: ${activity.javaClass.name}")
            texts(activity.window.decorView).forEach { println("  $it") }
            val root = activity.window.decorView
            // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid
            // out gives a 1x1 image instead of an exception.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, and the target folder must already
            // exist, as it does under a Maven build, or outputStream throws.
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved target/start-screen.png")
        } finally {
            backend.stop()
        }
    }

    private fun start(intent: Intent): Activity {
        // Only explicit intents work here: a null component throws a NullPointerException, and a
        // class that is not an Activity fails asSubclass.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun waitForNext(activity: Activity): Intent? {
        // Each pass moves the main looper's clock on 100 ms, so delayed posts fire. For example, a
        // 2000 ms splash delay is reached after about 20 passes. The deadline is wall time, so at
        // most about 250 passes run.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // The shadow hands each started intent out once, so a screen's intent is never
            // followed twice.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Walks the tree depth-first in child order. A view that is INVISIBLE or GONE hides its whole
     * subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
