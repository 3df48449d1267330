/*
 * Recognizes the exact path "/profile/orders" as the order list screen; nothing is extracted from
 * it.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkProfileOrdersScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   init {
      this.tmAppLinkScreen = TmAppLinkScreens.PROFILE_ORDERS_SCREEN;
   }

   override fun match(): Boolean {
      // Because the compare is exact, "/profile/orders/7" fails here and fits the three-segment
      // order-show type.
      if(uri.path != "/profile/orders") return false
      return true
   }

   override fun setData() {

   }
}
