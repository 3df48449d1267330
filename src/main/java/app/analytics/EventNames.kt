package app.analytics

/**
 * Fixed character sets of the analytics payloads.
 */
object EventNames {
    private val alphabet: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    /** Letters and digits that session ids are drawn from. */
    fun sessionIdAlphabet(): List<Char> = alphabet
}
