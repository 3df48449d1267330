package app.ellatix

import app.room.isStudent
import com.jalvetor.tmvaas.data.LiveUser

/**
 * Adds a user to the stored users and, when the name matches the current query, to the shown list.
 *
 * */
internal class AddUserAction(
    private val user: LiveUser,
    private val viewModel: LiveUsersViewModel,
) : () -> Unit {
    /**
     * Non-students are ignored; the shown list is only updated when the name matches the query
     * case-insensitively.
     */
    override fun invoke() {
        if (user.isStudent()) {
            viewModel.users.add(user)
            if (viewModel.users.size > 1) {
                viewModel.users.sortWith(LiveUserNameComparatorA<LiveUser>())
            }
            if (user.name.contains(viewModel.query, true)) {
                val list = mutableListOf<LiveUser>()
                // Copying into a new list gives the flow a new value, so collectors are notified.
                list.addAll(viewModel.usersFlow.value)
                list.add(user)
                if (list.size > 1) {
                    list.sortWith(LiveUserNameComparatorB<LiveUser>())
                }
                viewModel.usersFlow.value = list
            }
        }
    }
}
