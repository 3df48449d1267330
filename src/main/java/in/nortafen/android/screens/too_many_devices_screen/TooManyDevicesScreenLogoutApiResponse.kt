/*
 * Result of logging out one device, holding only whether the login limit is still reached.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

data class TooManyDevicesScreenLogoutApiResponse(
    val maxLoginsLimitReached: Boolean,
)
