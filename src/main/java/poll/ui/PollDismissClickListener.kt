/*
 * Click handler that clears the poll's creation flag and dismisses its dialog, if any.
 */
package poll.ui

import android.view.View
import com.jalvetor.tmvaas.polls.BSInstantPoll

class PollDismissClickListener(private val poll: BSInstantPoll) : (View) -> Unit {
    override fun invoke(view: View) {
        poll.setPollCreation(false)
        poll.dialog?.dismiss()
    }
}
