/*
 * Matches "/courses/<slug>" links with exactly two segments. After a match, it stores the second
 * segment as the course slug through a small helper.
 */
package `in`.nortafen.android.models.app_links.data

import android.net.Uri
import `in`.nortafen.android.models.app_links.TmAppLinkBaseData
import `in`.nortafen.android.models.app_links.TmAppLinkScreens

class TmAppLinkCourseShowScreenData(uri: Uri) : TmAppLinkBaseData(uri) {
   var courseSlug: String? = null

   init {
      this.tmAppLinkScreen = TmAppLinkScreens.COURSE_SHOW_SCREEN;
   }

   override fun match(): Boolean {
      val pathSegments = uri.pathSegments
      // "/courses" alone or "/courses/a/b" fails the exact segment count.
      if(pathSegments.size == 2 && pathSegments[0] == "courses") return true
      return false
   }

   override fun setData() {
      courseSlug = extractCourseSlug()
   }

   /**
    * Reads index 1 directly, so it relies on match having returned true first.
    */
   private fun extractCourseSlug(): String {
      return uri.pathSegments[1]
   }
}
