/*
 * Click handler that closes the streaming bottom sheet and then opens the more-options sheet for
 * the same video room through that room's parent fragment manager.
 */
package app.streaming

import android.view.View
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.menu.streaming.BSYoutubeStreaming

class OptionsMenuClick(private val streaming: BSYoutubeStreaming) : (View) -> Unit {
  override fun invoke(p1: View) {
    streaming.bottomSheet.dismiss()
    BSMoreOptions.factory.create(streaming.videoRoom)
      .show(streaming.videoRoom.parentFragmentManager, "Options Menu")
  }
}
