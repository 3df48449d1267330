/*
 * Applies each search query to the user list: under the view model's mutex it stores the query and
 * publishes either all users or case-insensitive name matches, sorted.
 */
package app.ellatix

import com.jalvetor.tmvaas.data.LiveUser
import kotlinx.coroutines.flow.FlowCollector

internal class QueryCollector(
    private val viewModel: LiveUsersViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) = with(viewModel) {
        // runLocked launches the work, so emit returns before the list updates.
        runLocked {
            query = value
            usersFlow.value = mutableListOf<LiveUser>().also {
                it.addAll(
                    if (value.isEmpty()) {
                        users
                    } else {
                        users
                            .filter { user -> user.name.contains(value, true) }
                            .sortedWith(LiveUserNameComparatorD<LiveUser>())
                    }
                )
            }
        }
    }
}
