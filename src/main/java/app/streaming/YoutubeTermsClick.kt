/*
 * Click handler that opens YouTube's terms page in a separate task kept out of recents, launched
 * through the SDK activity. Any launch failure is only logged, including a null activity instance.
 * The streaming sheet closes in both cases.
 */
package app.streaming

import android.content.Intent
import android.net.Uri
import android.view.View
import com.jalvetor.tmvaas.SDKActivity
import com.jalvetor.tmvaas.menu.streaming.BSYoutubeStreaming

class YoutubeTermsClick(private val streaming: BSYoutubeStreaming) : (View) -> Unit {
  override fun invoke(p1: View) {
    try {
      val i = Intent(Intent.ACTION_VIEW)
      i.data = Uri.parse("https://www.youtube.com/static?template=terms")
      i.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
      SDKActivity.instance!!.startActivity(i)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    streaming.bottomSheet.dismiss()

  }
}
