/*
 * Matches "/categories/..." links that have at least one segment after the prefix. Once matched,
 * it collects every segment after the first as the chain of category slugs.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkCategoryShowScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   /**
    * Stays empty until setData runs.
    */
   var categoriesSlugs: MutableList<String> = arrayListOf()

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.CATEGORY_SHOW_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      // More than one segment is required, so plain "/categories" does not match here.
      if(pathSegments.size > 1 && pathSegments[0] == "categories") return true
      return false
   }

   override fun setData() {
      val pathSegments = uri.pathSegments
      // Example: "/categories/tech/android" gives ["tech", "android"].
      categoriesSlugs = pathSegments.toList().drop(1).toMutableList()
   }
}
