/*
 * Holds a title, a login-limit flag and the list of logins, which defaults to an empty mutable
 * list.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

import `in`.nortafen.android.models.Login

data class TooManyDevicesScreenLoginsApiResponse(
    val title: String,
    var maxLoginsLimitReached: Boolean,
    val logins: MutableList<Login> = mutableListOf(),
)
