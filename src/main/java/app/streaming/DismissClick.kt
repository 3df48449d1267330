/*
 * Click handler, usable as a (View) -> Unit, that closes the streaming bottom sheet.
 */
package app.streaming

import android.view.View
import com.jalvetor.tmvaas.menu.streaming.BSYoutubeStreaming

class DismissClick(private val streaming: BSYoutubeStreaming) : (View) -> Unit {
  override fun invoke(p1: View) {
    streaming.bottomSheet.dismiss()

  }
}
