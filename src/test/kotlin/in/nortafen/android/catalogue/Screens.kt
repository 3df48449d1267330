/*
 * Provides the view-finding helpers that the UI tests share. shownViews walks only the visible
 * part of a view tree, and waitFor polls it while advancing the main looper. text, tap and next
 * build on these to find a label, click what it belongs to and build the activity that the click
 * started.
 */
package `in`.nortafen.android.catalogue

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Every view shown in [root] (hidden branches left out). */
fun shownViews(root: View): Sequence<View> = sequence {
    // A view that is not visible hides its whole subtree, so recursion stops here and none of its
    // children are yielded.
    if (root.visibility != View.VISIBLE) return@sequence
    yield(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(shownViews(root.getChildAt(i)))
}

/** Waits on the main looper until a shown view of [root] satisfies [match]. */
fun waitFor(root: () -> View, what: String, match: (View) -> Boolean): View {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Advances the main looper by 20 ms of virtual time, so posted and delayed callbacks run
        // before each check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        shownViews(root()).firstOrNull(match)?.let { return it }
        // On timeout, the error lists the text of every shown TextView, making it clear what was
        // on screen instead.
        check(System.currentTimeMillis() < end) { "no $what among: " + shownViews(root()).filterIsInstance<TextView>().map { it.text }.toList() }
        Thread.sleep(10)
    }
}

/** The shown TextView whose text is [text]. */
fun Activity.text(text: String, root: () -> View = { window.decorView }): TextView =
    waitFor(root, "\"$text\"") { it is TextView && it.text.toString() == text } as TextView

/** Taps [text]: the nearest view holding it that reacts to a tap, or, with [id], that view in the nearest row holding it. */
fun Activity.tap(text: String, id: Int = 0, root: () -> View = { window.decorView }) {
    var v: View = text(text, root)
    while (true) {
        // Without an id, the first clickable view found going upward from the label is used. With
        // an id, each ancestor is searched for a shown view with that id, so the nearest row
        // containing both wins.
        val target = if (id == 0) v.takeIf { it.hasOnClickListeners() } else v.findViewById<View>(id)?.takeIf { it.isShown }
        if (target != null) { target.performClick(); return }
        // Reaching a parent that is not a View, at the root, fails with the label's text.
        v = v.parent as? View ?: error("nothing to tap at \"$text\"")
    }
}

/** The activity that [from] starts next, created as the system would. */
fun <T : Activity> next(from: Activity): T = startActivity(nextStarted(from))
