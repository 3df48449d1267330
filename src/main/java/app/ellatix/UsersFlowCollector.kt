/*
 * Keeps the presenter access sheet in step with the view model's users flow. For an empty value it
 * shows the no-result group; otherwise it copies the users into the PresenterAdapter and redraws
 * the list.
 */
package app.ellatix

import app.room.hide
import app.room.show
import com.jalvetor.tmvaas.menu.ellaTix.PresenterAccessBottomSheet
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shows the users from the view model's flow, or the empty state when there are none.
 *
 * */
class UsersFlowCollector(
    private val sheet: PresenterAccessBottomSheet,
) {
    /**
     * Collecting a StateFlow never completes, so this runs until its coroutine is cancelled. The
     * sheet's binding must be non-null whenever a value arrives.
     */
    suspend fun collectUsers(): Nothing =
        sheet.viewModel.usersFlow.asStateFlow().collect {
            if (it.isNullOrEmpty()) {
                sheet.binding!!.run {
                    hide(liveUsersRv)
                    show(noResultGroup)
                }
            } else {
                sheet.binding!!.run {
                    show(liveUsersRv)
                    hide(noResultGroup)
                    (liveUsersRv.adapter as PresenterAdapter).also { adapter ->
                        adapter.users.clear()
                        adapter.users.addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
}
