/*
 * Every lookup trims the name and matches it case-sensitively. Intent and PendingIntent names are
 * looked up in fixed maps and give null when unknown. The notification and channel lookups are
 * when expressions that never fail and fall back to a fixed value.
 */
package `in`.nortafen.android.models.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat

/**
 * Turns the constant names a push message carries as text (e.g. "FLAG_ACTIVITY_NEW_TASK",
 * "PRIORITY_HIGH", "VISIBILITY_PUBLIC") into their Android values.
 */
object TmFcmConstantConverter {

    /**
     * Only these twelve names are known; any other name, including one in lower case, finds
     * nothing.
     */
    private val intentFlags: Map<String, Int> = mapOf(
        "FLAG_ACTIVITY_NEW_TASK" to Intent.FLAG_ACTIVITY_NEW_TASK,
        "FLAG_ACTIVITY_CLEAR_TOP" to Intent.FLAG_ACTIVITY_CLEAR_TOP,
        "FLAG_ACTIVITY_CLEAR_TASK" to Intent.FLAG_ACTIVITY_CLEAR_TASK,
        "FLAG_ACTIVITY_SINGLE_TOP" to Intent.FLAG_ACTIVITY_SINGLE_TOP,
        "FLAG_ACTIVITY_NO_HISTORY" to Intent.FLAG_ACTIVITY_NO_HISTORY,
        "FLAG_ACTIVITY_REORDER_TO_FRONT" to Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
        "FLAG_ACTIVITY_MULTIPLE_TASK" to Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
        "FLAG_ACTIVITY_NO_ANIMATION" to Intent.FLAG_ACTIVITY_NO_ANIMATION,
        "FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS" to Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
        "FLAG_ACTIVITY_BROUGHT_TO_FRONT" to Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT,
        "FLAG_ACTIVITY_RESET_TASK_IF_NEEDED" to Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED,
        "FLAG_ACTIVITY_TASK_ON_HOME" to Intent.FLAG_ACTIVITY_TASK_ON_HOME
    )

    /**
     * Each entry is the named bit with FLAG_IMMUTABLE added: FLAG_ONE_SHOT gives FLAG_ONE_SHOT or
     * FLAG_IMMUTABLE, and FLAG_IMMUTABLE gives only itself.
     */
    private val pendingIntentFlags: Map<String, Int> = mapOf(
        "FLAG_UPDATE_CURRENT" to (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
        "FLAG_CANCEL_CURRENT" to (PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE),
        "FLAG_ONE_SHOT" to (PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE),
        "FLAG_NO_CREATE" to (PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE),
        "FLAG_IMMUTABLE" to PendingIntent.FLAG_IMMUTABLE
    )

    //The Intent flag of that name, or null for an unknown name.
    @JvmStatic
    fun getIntentFlagByName(name: String): Int? {
        // Trimming lets a name with surrounding spaces match. Only a single name is looked up, so
        // text joining two flags, such as FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_CLEAR_TOP, finds
        // nothing.
        return intentFlags[name.trim()]
    }

    /**
     * The PendingIntent flag of that name, or null for an unknown name. Every flag is made
     * immutable, which Android 12 and later require of these notification intents.
     */
    @JvmStatic
    fun getPendingIntentFlagByName(name: String): Int? {
        return pendingIntentFlags[name.trim()]
    }

    //PRIORITY_MIN..PRIORITY_MAX; anything else is the default priority.
    @JvmStatic
    fun getNotificationBuilderPriority(name: String?): Int {
        // A null name trims to null and takes the else branch, giving PRIORITY_DEFAULT. That is
        // also the only way to reach PRIORITY_DEFAULT.
        return when (name?.trim()) {
            "PRIORITY_MIN" -> NotificationCompat.PRIORITY_MIN
            "PRIORITY_LOW" -> NotificationCompat.PRIORITY_LOW
            "PRIORITY_HIGH" -> NotificationCompat.PRIORITY_HIGH
            "PRIORITY_MAX" -> NotificationCompat.PRIORITY_MAX
            else -> NotificationCompat.PRIORITY_DEFAULT
        }
    }

    @JvmStatic
    fun getNotificationBuilderBadgeIconType(name: String): Int {
        // Takes a non-null name. BADGE_ICON_NONE and any unknown text both give BADGE_ICON_NONE.
        return when (name.trim()) {
            "BADGE_ICON_SMALL" -> NotificationCompat.BADGE_ICON_SMALL
            "BADGE_ICON_LARGE" -> NotificationCompat.BADGE_ICON_LARGE
            else -> NotificationCompat.BADGE_ICON_NONE
        }
    }

    @JvmStatic
    fun getNotificationBuilderGroupAlertBehavior(name: String): Int {
        // Unknown text gives GROUP_ALERT_ALL, the same as naming it.
        return when (name.trim()) {
            "GROUP_ALERT_SUMMARY" -> NotificationCompat.GROUP_ALERT_SUMMARY
            "GROUP_ALERT_CHILDREN" -> NotificationCompat.GROUP_ALERT_CHILDREN
            else -> NotificationCompat.GROUP_ALERT_ALL
        }
    }

    @JvmStatic
    fun getNotificationBuilderVisibility(name: String): Int {
        // Unknown text gives VISIBILITY_PRIVATE, so an unrecognised value never makes a
        // notification public.
        return when (name.trim()) {
            "VISIBILITY_PUBLIC" -> NotificationCompat.VISIBILITY_PUBLIC
            "VISIBILITY_SECRET" -> NotificationCompat.VISIBILITY_SECRET
            else -> NotificationCompat.VISIBILITY_PRIVATE
        }
    }

    //IMPORTANCE_MIN..IMPORTANCE_HIGH of a notification channel; anything else is the default.
    @JvmStatic
    fun getNotificationChannelImportance(name: String?): Int {
        return when (name?.trim()) {
            "IMPORTANCE_MIN" -> NotificationManager.IMPORTANCE_MIN
            "IMPORTANCE_LOW" -> NotificationManager.IMPORTANCE_LOW
            "IMPORTANCE_HIGH", "IMPORTANCE_MAX" -> NotificationManager.IMPORTANCE_HIGH
            "IMPORTANCE_NONE" -> NotificationManager.IMPORTANCE_NONE
            else -> NotificationManager.IMPORTANCE_DEFAULT
        }
    }
}
