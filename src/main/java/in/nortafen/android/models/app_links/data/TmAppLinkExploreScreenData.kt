/*
 * Matches a path made of exactly one segment equal to "explore" as the explore screen; nothing is
 * extracted from it.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkExploreScreenData(uri: Uri) : TmAppLinkBaseData(uri) {

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.EXPLORE_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      // Both the count and the text must agree, so "/explore/x" and "/other" are both rejected.
      if(pathSegments.size == 1 && pathSegments[0] == "explore") return true
      return false
   }

   override fun setData() {

   }
}
