/*
 * Recognizes a link whose path is exactly "/about-us" as the about-us screen; no values are read
 * from it.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkAboutUsScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   init {
      this.tmAppLinkScreen = TmAppLinkScreens.ABOUT_US_SCREEN;
   }

   override fun match(): Boolean {
      // The whole decoded path is compared, so "/about-us/" or "/about-us/x" do not match.
      if(uri.path != "/about-us") return false
      return true
   }

   override fun setData() {

   }
}
