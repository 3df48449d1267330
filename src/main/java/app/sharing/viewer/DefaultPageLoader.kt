/*
 * Function object that, each time it is invoked, calls startShare with null, 0 and true.
 */
package app.sharing.viewer

class DefaultPageLoader(private val shareController: ShareController) : () -> Unit {
    override fun invoke() {
        shareController.startShare(null, 0, true)
    }
}
