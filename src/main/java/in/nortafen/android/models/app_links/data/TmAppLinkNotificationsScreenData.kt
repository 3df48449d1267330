/*
 * Matches a path made of a single "notifications" segment as the notifications screen, extracting
 * nothing.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkNotificationsScreenData(uri: Uri) : TmAppLinkBaseData(uri) {

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.NOTIFICATIONS_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      // Exactly one segment is required, so "/notifications/5" does not match.
      if(pathSegments.size == 1 && pathSegments[0] == "notifications") return true
      return false
   }

   override fun setData() {

   }
}
