/*
 * Immutable record of one login with a current flag; the auth key and device token default to
 * null.
 */
package `in`.nortafen.android.models

data class Login(val id: Int,
                 val displayName: String,
                 val isCurrent: Boolean,
                 val lastActiveAt: String,
                 val loginAuthKey: String? = null,
                 val deviceToken: String? = null)
