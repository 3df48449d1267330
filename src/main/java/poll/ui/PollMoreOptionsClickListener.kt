/*
 * Click handler that leaves poll creation, dismisses the poll dialog, and opens the more-options
 * sheet through the room's fragment manager.
 */
package poll.ui

import android.view.View
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.polls.BSInstantPoll

class PollMoreOptionsClickListener(private val poll: BSInstantPoll) : (View) -> Unit {
    override fun invoke(view: View) {
        poll.setPollCreation(false)
        poll.dialog?.dismiss()
        BSMoreOptions.getInstance(poll.videoRoom).show(
            poll.videoRoom.parentFragmentManager,
            "More Options"
        )
    }
}
