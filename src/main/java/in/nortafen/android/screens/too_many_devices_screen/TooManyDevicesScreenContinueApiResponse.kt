/*
 * Result of a continue attempt: whether the login limit is still reached, plus failure title and
 * message.
 */
package `in`.nortafen.android.screens.too_many_devices_screen

data class TooManyDevicesScreenContinueApiResponse(
    val maxLoginsLimitReached: Boolean,
    val failedTitle: String,
    val failedMessage: String,
)
