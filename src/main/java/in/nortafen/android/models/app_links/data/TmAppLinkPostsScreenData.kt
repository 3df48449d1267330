/*
 * Matches a path made of a single "posts" segment as the post list screen, extracting nothing.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkPostsScreenData(uri: Uri) : TmAppLinkBaseData(uri) {

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.POSTS_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      // The one-segment check separates this type from "/posts/<id>", which has two segments and
      // fits the post-show type.
      if(pathSegments.size == 1 &&  pathSegments[0] == "posts") return true
      return false
   }

   override fun setData() {

   }
}
