/*
 * Pushes one fixed query into the view model's search flow when invoked.
 */
package app.ellatix

internal class EmitQueryAction(
    private val viewModel: LiveUsersViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        viewModel.searchQueries.emit(query)
    }
}
