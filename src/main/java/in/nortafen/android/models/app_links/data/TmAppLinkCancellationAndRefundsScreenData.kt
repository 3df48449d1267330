/*
 * Recognizes a link whose path is exactly "/cancellation-and-refunds" as the
 * cancellation-and-refunds screen; nothing is extracted from it.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkCancellationAndRefundsScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   init {
      this.tmAppLinkScreen = TmAppLinkScreens.CANCELLATION_AND_REFUNDS_SCREEN;
   }

   override fun match(): Boolean {
      // Only the path is compared; scheme, host and query play no part, and a trailing slash
      // prevents a match.
      if(uri.path != "/cancellation-and-refunds") return false
      return true
   }

   override fun setData() {

   }
}
