/*
 * Matches a path of exactly one "profile" segment as the profile screen, extracting nothing.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkProfileScreenData(uri: Uri) : TmAppLinkBaseData(uri) {

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.PROFILE_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      // Deeper profile paths such as "/profile/orders" have more segments and fail this check.
      if(pathSegments.size == 1 && pathSegments[0] == "profile") return true
      return false
   }

   override fun setData() {

   }
}
