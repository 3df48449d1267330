/*
 * Treats an empty path, or a single segment "home" or "app", as the home screen; nothing is
 * extracted from it.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkHomeScreenData(uri: Uri) : TmAppLinkBaseData(uri) {

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.HOME_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      // Size 0 covers a link with no path segments. "/home/x" has two segments, so it does not
      // match.
      if(pathSegments.size == 0 || (pathSegments.size == 1 && pathSegments[0] == "home") ||  (pathSegments.size == 1 && pathSegments[0] == "app")) return true
      return false
   }

   override fun setData() {

   }
}
