/*
 * Picks the poll listener for the room's user type: hosts and co-hosts get a PollController, and
 * students get a PollView. Both are obtained through getInstance with the room's main handler.
 */
package poll.ui

import com.jalvetor.tmvaas.data.UserType
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.utils.LiveClassContext
import app.listeners.PollListener

class PollHandlerFactory {
    companion object {
        fun getPollHandler(
            videoRoom: VideoRoom, videoRoomContext: LiveClassContext
        ): PollListener? {
            val userType = videoRoom.roomConfiguration.userType
            var pollHandler: PollListener? = null
            if (userType == UserType.HOST.uType || (userType == UserType.CO_HOST.uType))
                pollHandler =
                    PollController.getInstance(videoRoom, videoRoomContext, handler = videoRoom.mainHandler)
            else if (userType == UserType.STUDENT.uType)
                pollHandler = PollView.getInstance(videoRoom, videoRoomContext, handler = videoRoom.mainHandler)
            // Any other user type returns null, so callers must handle a missing listener.
            return pollHandler
        }
    }
}
