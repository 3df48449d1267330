/*
 * Helpers shared by the quiz tests. openItem drives the app from launch to a course item's player.
 * itemFragment and itemPage reach through that player's fragments to the item page in front, and
 * click taps a view on that page. settle moves the Robolectric main looper forward two seconds so
 * posted and delayed work runs, and openItem and click call it after they act.
 */
package `in`.nortafen.android.quiz

import android.app.Activity
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import `in`.nortafen.android.catalogue.next
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.CoursePlayerScreenContentItemsFragment
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.utilities.ActiveCourseManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** Opens the item titled [title] of "Mechanics Basics" as a user does: home, the course page, its Content tab, the item. */
fun openItem(title: String): CoursePlayerScreenActivity {
    val home = launchApp<StartScreenActivity>()
    home.tap("Mechanics Basics")
    val page = next<CourseShowScreenActivity>(home)
    var tab: View = page.text("Content")
    // The view matched for "Content" may sit inside the tab, while the click is handled by the
    // enclosing TabView, so the loop climbs parents until it reaches one. It throws if it passes
    // the root without finding one.
    while (tab !is TabLayout.TabView) tab = tab.parent as View
    tab.performClick()
    page.tap(title)
    return next<CoursePlayerScreenActivity>(page).also { settle() }
}

/** The item page in front in [player], and its view. */
fun itemFragment(player: Activity) =
    (ActiveCourseManager.getCourse(player.intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1))!!
        .attachedCoursePlayerScreenFragment!!.currentFragment as CoursePlayerScreenContentItemsFragment)
        .currentCoursePlayerItemScreenFragment!!

fun itemPage(player: Activity): View = itemFragment(player).requireView()

fun click(root: View, id: Int) {
    // The check fails with "view not shown" for a hidden view or one with no laid-out size, so the
    // test cannot click something a user could not tap. A missing id throws before the check runs.
    root.findViewById<View>(id).also { check(it.isShown && it.width > 0 && it.height > 0) { "view not shown" } }.performClick()
    settle()
}
