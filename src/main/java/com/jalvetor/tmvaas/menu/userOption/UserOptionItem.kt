/*
 * Defines the two rows the user-options sheet can show: each has a primary icon, an optional
 * secondary icon and a StreamAction state. Each constant's setUserName fills its primary label by
 * formatting a string resource with the user's name. Enum constants are single shared objects with
 * mutable properties, so BSUserOptions rewrites labels and state on each bind.
 */
package com.jalvetor.tmvaas.menu.userOption

import com.jalvetor.tmvaas.R
import app.room.getString
import app.menu.MenuOptionState
import app.menu.StreamAction

enum class UserOptionItem(var primaryIcon: MenuOptionState, var secondaryIcon: MenuOptionState? = null, var state: StreamAction = StreamAction.START) {
    PIN_UNPIN(
        MenuOptionState(R.drawable.sdk_ic_unpin, null),
        MenuOptionState(R.drawable.sdk_ic_pin_small, null),
    ) {
        override fun setUserName(userName: String) {
            // If getString returns null, the safe call leaves the label null.
            primaryIcon.label = getString(R.string.unpin_user_name)?.format(userName)
        }
    },
    /**
     * Has no secondary icon, and its state keeps the START default.
     */
    MUTE_UNMUTE(
        MenuOptionState(R.drawable.sdk_ic_mic_off, null),
    ) {
        override fun setUserName(userName: String) {
            primaryIcon.label = getString(R.string.mute_user_name)?.format(userName)
        }
    }, ;

    abstract fun setUserName(userName: String)
}
