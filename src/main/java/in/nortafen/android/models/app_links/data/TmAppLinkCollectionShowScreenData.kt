/*
 * Matches "/collections/<slug>" links with exactly two path segments. After a match, it stores the
 * second segment as the collection slug.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkCollectionShowScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   /**
    * Null until setData runs.
    */
   var collectionSlug: String? = null

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.COLLECTION_SHOW_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      if(pathSegments.size == 2 && pathSegments[0] == "collections") return true
      return false
   }

   override fun setData() {
      // Index 1 exists only when match returned true; on a link with fewer segments this throws
      // IndexOutOfBoundsException.
      collectionSlug = uri.pathSegments[1]
   }
}
