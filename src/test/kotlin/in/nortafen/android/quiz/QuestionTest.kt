/*
 * Tests a standalone question item through the UI. Each test opens the item, picks options, and
 * submits through the footer action. It then checks both the page text and what the stub backend
 * recorded. JUnit builds a fresh instance per test, so each test starts its own backend, logs in
 * an account granted "course:1", and stops the backend afterwards.
 */
package `in`.nortafen.android.quiz

import android.app.Activity
import android.view.View
import android.widget.TextView
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.shownViews
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.question.CoursePlayerScreenContentItemQuestionFragment
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tall screen qualifier gives views far down the item page a nonzero size, which click
 * requires.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class QuestionTest {
    private val backend = startBackend()
    private val account = backend.logIn().also { backend.catalogue.grant(it.id, "course:1") }

    @After
    fun stop() = backend.stop()

    private fun choose(player: Activity, option: String) {
        player.tap(option, R.id.relative_optionHolder) { itemPage(player) }
        settle()
    }

    private fun footer(page: View) = page.findViewById<TextView>(R.id.textView_action).text.toString()

    @Test
    fun theRightAnswerIsCheckedSubmittedAndCompletesTheItem() {
        val player = openItem("What is the unit of force?")
        assertEquals("Choose 1 option", footer(itemPage(player)))
        choose(player, "Newton")
        click(itemPage(player), R.id.linear_action)
        idleUntil { footer(itemPage(player)) == "Correct" }
        // The check runs on both sides. The backend stores only option 61 under this account and
        // key 6, and it lists 6 among the account's completed items.
        idleUntil { backend.quiz.standaloneAnswers[account.id to 6] == listOf(61) && 6 in backend.catalogue.completed[account.id].orEmpty() }
    }

    @Test
    fun onlyTheLastPickCountsAndAWrongAnswerShowsTheSolutionAndLocks() {
        val player = openItem("What is the unit of force?")
        choose(player, "Newton")
        // Picking Joule after Newton replaces the first choice, so only 62 is submitted.
        choose(player, "Joule")
        click(itemPage(player), R.id.linear_action)
        idleUntil { footer(itemPage(player)) == "Incorrect" && backend.quiz.standaloneAnswers[account.id to 6] == listOf(62) }
        // A wrong answer reveals the solution block on the page.
        assertTrue(shownViews(itemPage(player)).any { it.id == R.id.linear_solution })
        // The item is locked after a wrong submission, so tapping Watt leaves the selection at 62.
        choose(player, "Watt")
        assertEquals(listOf(62), (itemFragment(player) as CoursePlayerScreenContentItemQuestionFragment).question!!.selectedOptionIds)
    }
}
