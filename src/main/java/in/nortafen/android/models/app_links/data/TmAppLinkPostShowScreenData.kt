/*
 * Matches "/posts/<id>" links with exactly two segments and stores the second segment as the post
 * id.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkPostShowScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   /**
    * Null until setData runs; the id is kept as a string.
    */
   var postId: String? = null

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.POST_SHOW_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      if(pathSegments.size == 2 && pathSegments[0] == "posts") return true
      return false
   }

   override fun setData() {
      // Index 1 relies on a prior true match; for example, "/posts/42" gives "42".
      postId = uri.pathSegments[1]
   }
}
