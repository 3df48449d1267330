/*
 * Matches three-segment links under "/profile/orders/" as the single-order screen.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkProfileOrderShowScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   init {
      this.tmAppLinkScreen = TmAppLinkScreens.PROFILE_ORDER_SHOW_SCREEN;
   }

   override fun match(): Boolean {
      // The third segment may hold any value and is not checked. "/profile/orders" has two
      // segments, so the orders list type matches it instead.
      return uri.pathSegments.size == 3
              && uri.pathSegments[0] == "profile"
              && uri.pathSegments[1] == "orders"
   }

   override fun setData() {

   }
}
