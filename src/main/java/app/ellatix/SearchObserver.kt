/*
 * Waits for 300 ms without new input, drops a query equal to the previous one, and hands each
 * remaining query to QueryCollector.
 */
package app.ellatix

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SearchObserver(private val viewModel: LiveUsersViewModel) {

    @OptIn(FlowPreview::class)
    suspend fun observe() = viewModel.searchQueries
        .debounce(300L)
        .distinctUntilChanged()
        .collect(QueryCollector(viewModel))
}
