/*
 * Matches "/course-player/<slug>/sections/<id>" links of exactly four segments. After a match, it
 * stores the course slug and the section id.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkCoursePlayerSectionShowScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   var courseSlug: String? = null
   var sectionId: String? = null

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.COURSE_PLAYER_SECTION_SHOW_SCREEN;
   }

   override fun match(): Boolean {
      // The exact count keeps item links, which have six segments, from matching here.
      return uri.pathSegments.size == 4
              && uri.pathSegments[0] == "course-player"
              && uri.pathSegments[2] == "sections"
   }

   override fun setData() {
      // Example: "/course-player/kotlin/sections/4" gives slug "kotlin" and section "4"; both
      // indexes rely on a prior true match.
      courseSlug = uri.pathSegments[1]
      sectionId = uri.pathSegments[3]
   }
}
