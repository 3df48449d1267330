/*
 * Recognizes the exact path "/privacy-policy" as the privacy policy screen; no values are read
 * from it.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkPrivacyPolicyScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   init {
      this.tmAppLinkScreen = TmAppLinkScreens.PRIVACY_POLICY_SCREEN;
   }

   override fun match(): Boolean {
      // The whole path is compared, so a trailing slash or an extra segment fails.
      if(uri.path != "/privacy-policy") return false
      return true
   }

   override fun setData() {

   }
}
