/*
 * Carries out the action picked in the user-options sheet, then closes it. Pin flips the user's
 * pinned state in the room context and logs PIN or UNPIN with the uid and role. Mute sends a
 * "mute_all" message addressed to that uid and shows an info bar. Both paths clear menuOpen and
 * dismiss the sheet.
 */
package com.jalvetor.tmvaas.menu.userOption

import app.analytics.MeetingEvent
import com.jalvetor.tmvaas.data.EventData
import com.jalvetor.tmvaas.data.LiveUser
import com.jalvetor.tmvaas.data.StatusFlag
import com.jalvetor.tmvaas.ui.VideoRoom

object UserOptionClickHandler {
    fun handleItemClick(
        videoRoom: VideoRoom,
        userDetails: LiveUser,
        itemClicked: UserOptionItem,
        bsUserOptions: BSUserOptions,
    ) {
        val clientContext = videoRoom.videoRoomContext

        when (itemClicked) {
            UserOptionItem.PIN_UNPIN -> {
                clientContext.setPinnedUser(userDetails, !userDetails.pinned)
                val eventData =
                    EventData(
                        userDetails.uid,
                        if (userDetails.status and StatusFlag.TEACHER.status > 0) "teacher" else "student",
                    )
                // pinned is read after setPinnedUser, so the logged event follows the new value.
                if (userDetails.pinned) {
                    videoRoom.liveClassEventManager.eventLogger.addEventData(MeetingEvent.PIN, eventData)
                } else {
                    videoRoom.liveClassEventManager.eventLogger.addEventData(MeetingEvent.UNPIN, eventData)
                }
            }

            UserOptionItem.MUTE_UNMUTE -> {
                val id = userDetails.uid
                // Sent to this uid only; the info bar is shown right after sending, without
                // waiting for any reply.
                clientContext.sendMessage(clientContext.buildMessage("mute_all", null), id)
                videoRoom.showInfoBar("${userDetails.name} has been muted", null)
            }
        }
        // The sheet is dismissed after either action, and can be opened again.
        synchronized(bsUserOptions) {
            bsUserOptions.menuOpen = false
        }
        bsUserOptions.dismiss()
    }
}
