/*
 * Recognizes the exact path "/profile/courses" as the profile courses screen, with nothing
 * extracted.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkProfileCoursesScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   init {
      this.tmAppLinkScreen = TmAppLinkScreens.PROFILE_COURSES_SCREEN;
   }

   override fun match(): Boolean {
      // "/profile" alone fails here; the profile type matches that one-segment path.
      if(uri.path != "/profile/courses") return false
      return true
   }

   override fun setData() {

   }
}
