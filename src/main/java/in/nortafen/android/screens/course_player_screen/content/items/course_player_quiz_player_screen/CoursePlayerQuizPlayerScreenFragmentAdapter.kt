/*
 * Supplies the pages of a quiz player pager, with one page for each entry in questionItems. It
 * extends a FragmentStatePagerAdapter set to resume only the visible fragment. Entries whose
 * itemType is "question" each get a new CoursePlayerQuestionPagerScreenFragment, which is wired to
 * the owning quiz player fragment. Any other entry returns that owning fragment itself.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.course_player_quiz_player_screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import `in`.nortafen.android.models.CoursePlayerItem
import `in`.nortafen.android.models.items.ItemQuestion
import `in`.nortafen.android.screens.course_player_screen.content.items.course_player_question_pager_screen.CoursePlayerQuestionPagerScreenFragment

class CoursePlayerQuizPlayerScreenFragmentAdapter(
    fm: FragmentManager?,
    var coursePlayerQuizPlayerScreenFragment: CoursePlayerQuizPlayerScreenFragment,
    private var questionItems: List<CoursePlayerItem>
) :
    FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {


        val questionItem = questionItems[position]

        if (questionItem.itemType == "question") {

            // A "question" entry must hold an ItemQuestion, or this cast throws
            // ClassCastException.
            val itemQuestion = questionItem.item as ItemQuestion

            val coursePlayerQuestionPagerScreenFragment =
                CoursePlayerQuestionPagerScreenFragment()

            // Passes a one-based page number and the total, so position 0 of 5 items becomes
            // question 1 of 5.
            coursePlayerQuestionPagerScreenFragment.setQuizPlayerComponents(
                coursePlayerQuizPlayerScreenFragment,
                itemQuestion,
                position + 1,
                questionItems.size
            )

            return coursePlayerQuestionPagerScreenFragment


        } else {

            return coursePlayerQuizPlayerScreenFragment

        }

    }

    override fun getCount(): Int {
        return questionItems.size
    }
}
