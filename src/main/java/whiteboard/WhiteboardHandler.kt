/*
 * Shows short status banners in the room's whiteboard helper layout. A saved notice appears for 2
 * seconds when another user's whiteboard_saved message arrives, and a sharing notice with an
 * animated loader appears for 5 seconds. The showingSharing flag suppresses the saved notice while
 * the sharing banner is visible. Both hide steps run later through the room's main handler, and
 * the companion's instance field can hold a single handler.
 */
package whiteboard

import android.graphics.drawable.Animatable
import android.util.Log
import app.listeners.MessageHandler
import app.room.hide
import app.room.show
import com.google.gson.JsonObject
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext

class WhiteboardHandler(
    private val videoRoom: VideoRoom, videoRoomContext: LiveClassContext
) : MessageHandler {

    private var showingSharing = false

    private val tag = "TM_WhiteboardHandler"

    private val localUid = videoRoom.user.uid

    private val handler = videoRoom.mainHandler

    private val helperLayout = videoRoom.binding.wbHelper


    fun showSaved() {
        if (!showingSharing) {
            helperLayout.root.show()
            helperLayout.sharingLayout.hide()
            helperLayout.savedLayout.show()
            handler.postDelayed({
                helperLayout.apply {
                    savedLayout.hide()
                    root.hide()
                }
            }, 2000)
        }
    }

    fun showSharing() {
        showingSharing = true
        helperLayout.apply {
            root.show()
            savedLayout.hide()
            screenSharingText.text = videoRoom.getString(R.string.sharing_screen,
                videoRoom.videoRoomContext.currentPresenter?.name)
            sharingLayout.show()
            (helperLayout.whiteboardSharingLoader.drawable as Animatable).start()
        }
        // The flag is cleared only when this timer fires, so showSaved stays silent for the whole
        // 5 seconds.
        handler.postDelayed({
            showingSharing = false
            helperLayout.sharingLayout.hide()
            helperLayout.root.hide()
        }, 5000)
    }

    override fun onMessage(jsonObject: JsonObject, fromId: String, fromName: String, to: String?) {
        Log.d(tag, "onMessage: $jsonObject")
        // Only whiteboard_saved messages from other users trigger the notice, and the notice is
        // posted to the main handler because it changes views.
        if (jsonObject["type"].asString == "whiteboard_saved" && fromId != localUid) {
            handler.post {
                showSaved()
            }
        }
    }

    companion object {
        var instance: WhiteboardHandler? = null
    }
}
