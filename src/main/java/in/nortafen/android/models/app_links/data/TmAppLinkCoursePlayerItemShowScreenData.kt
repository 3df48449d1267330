/*
 * Matches six-segment course-player item links and, after a match, reads the course slug, section
 * id and item id from fixed positions. setData must follow a true match, because the extractors
 * index positions 1, 3 and 5 directly.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkCoursePlayerItemShowScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   /**
    * All three fields stay null until setData runs; the ids are kept as raw strings and are not
    * parsed as numbers.
    */
   var courseSlug: String? = null
   var sectionId: String? = null
   var itemId: String? = null

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.COURSE_PLAYER_ITEM_SHOW_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments

      // The even positions are checked as literals and the odd positions hold the values. For
      // example, "/course-player/kotlin/sections/4/items/17" gives slug "kotlin", section "4" and
      // item "17".
      if(pathSegments.size == 6 && pathSegments[0] == "course-player" && pathSegments[2] == "sections" && pathSegments[4] == "items")
         return true
      return false
   }

   override fun setData() {
      courseSlug = extractCourseSlug()
      sectionId = extractSectionId()
      itemId = extractItemId()
   }

   private fun extractCourseSlug(): String {
      return uri.pathSegments[1]
   }

   private fun extractSectionId(): String {
      return uri.pathSegments[3]
   }

   private fun extractItemId(): String {
      return uri.pathSegments[5]
   }
}
