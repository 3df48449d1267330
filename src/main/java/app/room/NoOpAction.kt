/*
 * A shared no-argument function that does nothing when invoked.
 */
package app.room

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
