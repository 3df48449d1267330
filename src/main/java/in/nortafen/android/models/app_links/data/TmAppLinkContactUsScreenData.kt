/*
 * Recognizes a link whose path is exactly "/contact-us" as the contact-us screen; no values are
 * read from it.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkContactUsScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   init {
      this.tmAppLinkScreen = TmAppLinkScreens.CONTACT_US_SCREEN;
   }

   override fun match(): Boolean {
      // The whole decoded path is compared exactly, so any extra segment or a trailing slash
      // fails.
      if(uri.path != "/contact-us") return false
      return true
   }

   override fun setData() {

   }
}
