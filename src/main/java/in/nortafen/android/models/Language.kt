/*
 * A named language whose id stays -1 until it is assigned.
 */
package `in`.nortafen.android.models

class Language {
    lateinit var name: String
    var id: Int = -1
}
