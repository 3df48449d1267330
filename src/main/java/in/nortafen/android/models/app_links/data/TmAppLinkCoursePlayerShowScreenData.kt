/*
 * Matches "/course-player/<slug>" links with exactly two segments and, after a match, stores the
 * slug.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkCoursePlayerShowScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   var courseSlug: String? = null

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.COURSE_PLAYER_SHOW_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      // Longer course-player paths with sections or items fail this size check; the section or
      // item types match those.
      if(pathSegments.size == 2 && pathSegments[0] == "course-player") return true
      return false
   }

   override fun setData() {
      // Index 1 exists only after match has returned true.
      courseSlug = uri.pathSegments[1]
   }
}
