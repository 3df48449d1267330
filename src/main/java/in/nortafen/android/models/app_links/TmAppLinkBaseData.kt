/*
 * Holds the link for its subclasses and the screen it resolves to. The screen stays
 * UNSUPPORTED_SCREEN unless a subclass sets another.
 */
package `in`.nortafen.android.models.app_links

import android.net.Uri

/**
 * One kind of app link. Each subclass recognises its own paths in match(), reads its parameters
 * (slugs, ids) from the link in setData(), and names the screen the link opens.
 */
abstract class TmAppLinkBaseData(protected val uri: Uri) {

    var tmAppLinkScreen: TmAppLinkScreens = TmAppLinkScreens.UNSUPPORTED_SCREEN

    abstract fun match(): Boolean

    abstract fun setData()
}
