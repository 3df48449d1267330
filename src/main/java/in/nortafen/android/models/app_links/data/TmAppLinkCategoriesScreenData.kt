/*
 * Recognizes the exact path "/categories" as the category list screen; nothing is extracted from
 * it.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkCategoriesScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   init {
      this.tmAppLinkScreen = TmAppLinkScreens.CATEGORIES_SCREEN;
   }

   override fun match(): Boolean {
      // Deeper paths such as "/categories/books" fail this exact compare; the category-show type
      // matches those instead.
      if(uri.path != "/categories") return false
      return true
   }

   override fun setData() {

   }
}
