/*
 * Shared helpers for the player tests. They build and open the course player the way the course
 * page does, find the page and the item fragment in front, tap views and read dialogs.
 * openPlayerAt must run first, because page and shown look up the course it registered with
 * ActiveCourseManager through the player's intent. Both click and openPlayerAt end with settle, so
 * callers see the effects of what they did.
 */
package `in`.nortafen.android.player

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import `in`.nortafen.android.models.Course
import `in`.nortafen.android.models.CoursePlayerItem
import `in`.nortafen.android.screens.course_player_screen.CoursePlayerScreenActivity
import `in`.nortafen.android.screens.course_player_screen.content.CoursePlayerScreenContentItemsFragment
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.utilities.ActiveCourseManager
import `in`.nortafen.android.utilities.RetrofitHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper for a while: pages, dialogs and replies settle. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/**
 * The player opened at the item [title] of course 1 as the course page opens it (its
 * launchCoursePlayerForItemPosition intent), with the course and its sections loaded from the back-end and
 * linked as the page's content tab links them; [commentId] names a notified comment of the item to open.
 */
fun openPlayerAt(title: String, commentId: Int = -1): CoursePlayerScreenActivity {
    val app = RuntimeEnvironment.getApplication()
    val service = RetrofitHelper.getRetrofitService(app)
    // Both calls run synchronously against the stub back-end, and a missing body fails the test at
    // the !!.
    val course = service.getCourseShowData("1").execute().body()!!
    course.sections = service.getSectionsWithItems(1, 1, Course.PER_PAGE_RESULT).execute().body()!!.toMutableList()
    // The flat player list gets, for each section, a title entry followed by an items entry, plus
    // one course-end entry last; two sections give five entries.
    course.coursePlayerItems = ArrayList()
    course.sections!!.forEach { section ->
        section.parentCourse = course
        section.isItemsLoaded = true
        // Each item gets its player item and its link back to the section before the section's
        // child list is built from those player items.
        section.items!!.forEach { it.parentSection = section; it.representedPlayerItem = CoursePlayerItem(it.itemType, it) }
        section.childPlayerItems = section.items!!.map { it.representedPlayerItem!! }
        course.coursePlayerItems!!.add(CoursePlayerItem("sectionTitles", section).also { section.representedTitlePlayerItem = it })
        course.coursePlayerItems!!.add(CoursePlayerItem("sectionItems", section))
    }
    course.coursePlayerItems!!.add(CoursePlayerItem("courseEnd", course))
    // A title that is in no section gives -1 here, and the lookup of section -1 below then throws.
    val section = course.sections!!.indexOfFirst { s -> s.items!!.any { it.title == title } }
    // The course is registered with ActiveCourseManager, and only its index travels in the intent,
    // together with the section position and the item's position within that section.
    val intent = Intent(app, CoursePlayerScreenActivity::class.java)
        .putExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, ActiveCourseManager.addNewActiveCourse(course))
        .putExtra(CoursePlayerScreenActivity.EXTRA_SECTION_POSITION, section)
        .putExtra(CoursePlayerScreenActivity.EXTRA_ITEM_POSITION, course.sections!![section].items!!.indexOfFirst { it.title == title })
        .putExtra(CoursePlayerScreenActivity.EXTRA_COMMENT_ID, commentId)
    // The settle lets the activity show its first page before callers look that page up.
    return startActivity<CoursePlayerScreenActivity>(intent).also { settle() }
}

/** The page in front in [player]: a section's title, its items, or the course's end. */
fun page(player: Activity) = ActiveCourseManager.getCourse(player.intent.getIntExtra(ActiveCourseManager.EXTRA_ACTIVE_COURSE_INDEX, -1))!!
    .attachedCoursePlayerScreenFragment!!.currentFragment

/** The item page in front in [player]. */
fun shown(player: Activity): CoursePlayerScreenContentItemBaseFragment =
    (page(player) as CoursePlayerScreenContentItemsFragment).currentCoursePlayerItemScreenFragment!!

/**
 * Fails the test if the view is not shown, then settles so the tap's effects have run.
 */
fun click(root: View, id: Int) {
    root.findViewById<View>(id).also { check(it.isShown) { "view not shown" } }.performClick()
    settle()
}

/** The view of the dialog shown under [tag]. */
fun FragmentActivity.dialog(tag: String): View =
    (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
