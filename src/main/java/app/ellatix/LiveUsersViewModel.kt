package app.ellatix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.room.isStudent
import com.jalvetor.tmvaas.data.LiveUser
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LiveUsersViewModel : ViewModel() {

    val mutex = Mutex()
    var users = mutableListOf<LiveUser>()
    /**
     * Starts holding the same list object as users, so edits to users show here until a new list
     * is assigned.
     */
    val usersFlow = MutableStateFlow(users)
    val searchQueries = MutableSharedFlow<String>()
    var query = ""

    init {
        // Each query the sheet emits filters the shown users.
        viewModelScope.launch { SearchObserver(this@LiveUsersViewModel).observe() }
    }

    /**
     * Returns at once; the block runs later in viewModelScope under the mutex, so callers cannot
     * rely on it having finished.
     */
    fun runLocked(block: () -> Unit) {
        viewModelScope.launch {
            mutex.withLock { block() }
        }
    }

    /**
     * Sends the current query down the search pipeline, so its last-seen query matches the list
     * now shown and the next typed query is filtered again.
     */
    suspend fun publishFilteredUsers() = searchQueries.emit(query)

    /**
     * Screen-share entries carry "-screen" in the uid and are not counted as regular users.
     */
    fun isRegularUser(user: LiveUser) =
        user.isStudent() && !user.uid.contains("-screen")
}
