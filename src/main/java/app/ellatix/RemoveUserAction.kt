/*
 * Deletes the first user with a given uid from the full list and, if present, from the shown list,
 * republishing the shown list as a new copy.
 */
package app.ellatix

import com.jalvetor.tmvaas.data.LiveUser

internal class RemoveUserAction(
    private val viewModel: LiveUsersViewModel,
    private val uid: String
) : () -> Unit {
    override fun invoke(): Unit = with(viewModel) {

        val fullIndex = users.indexOfFirst { it.uid == uid }
        if (fullIndex != -1) {
            users.removeAt(fullIndex)
        }

        //update filtered list
        usersFlow.value.indexOfFirst { it.uid == uid }
            .takeIf { it != -1 }
            ?.let { index ->
                usersFlow.value = mutableListOf<LiveUser>()
                    .also { it.addAll(usersFlow.value) }
                    .apply { removeAt(index) }
            }
    }
}
