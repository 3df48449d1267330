/*
 * Replaces the view model's stored users with the regular users from the given list, sorted by
 * comparator C. It then pushes a copy to usersFlow and publishes the result in the view model's
 * scope.
 */
package app.ellatix

import androidx.lifecycle.viewModelScope
import com.jalvetor.tmvaas.data.LiveUser
import kotlinx.coroutines.launch

/**
 * Clears the query, stores the filtered and sorted users and shows them.
 *
 * */
internal class FilterUsersAction(
    private val viewModel: LiveUsersViewModel,
    private val users: List<LiveUser>,
) : () -> Unit {
    override fun invoke() {
        viewModel.query = ""
        viewModel.users =
            users.filter {
                viewModel.isRegularUser(it)
            }.sortedWith(LiveUserNameComparatorC<LiveUser>()).toMutableList()
        // A separate list keeps the flow value apart from users, which AddUserAction later adds
        // to.
        mutableListOf<LiveUser>().also {
            it.addAll(viewModel.users)
            viewModel.usersFlow.value = it
        }
        viewModel.viewModelScope.launch {
            viewModel.publishFilteredUsers()
        }
    }
}
