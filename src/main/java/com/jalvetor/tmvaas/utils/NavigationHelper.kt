/*
 * Replaces the shown SDK screen with the next one by hand, without a NavController. navigateSafely
 * checks that the calling fragment is still attached, that its state is not saved, that it is
 * still the fragment in its container and that it maps to the expected destination id. It then
 * builds the target fragment from the action id and commits a replace in the parent fragment
 * manager. The two maps are the whole graph this code knows, so a new screen needs an entry in
 * both.
 */
package com.jalvetor.tmvaas.utils

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VideoRoom
import com.jalvetor.tmvaas.ui.VrPreview

/**
 * The SDK's navigation graph: the preview (destination vrPreview) goes to the video room through
 * the action toVideoRoom, whose arguments become the room fragment's arguments.
 */
object NavigationHelper {
    private const val TAG = "SDK_NavigationHelper"

    /**
     * A fragment class missing here looks up as null, which never equals currentDestinationId, so
     * navigation from that fragment is always refused.
     */
    private val destinations = mapOf<Class<out Fragment>, Int>(VrPreview::class.java to R.id.vrPreview)
    private val actions = mapOf<Int, () -> Fragment>(R.id.toVideoRoom to { VideoRoom() })

    /**
     * Runs [directions] only while [fragment] is still the shown screen and is the destination
     * [currentDestinationId], so a second tap or a late callback does not navigate twice.
     */
    fun navigateSafely(fragment: Fragment, currentDestinationId: Int, directions: NavDirections, navOptions: NavOptions?) {
        if (!fragment.isAdded || fragment.isRemoving) return
        val manager = fragment.parentFragmentManager
        // Committing a transaction after state is saved throws, so the call is dropped instead of
        // queued.
        if (manager.isStateSaved) return
        if (destinations[fragment.javaClass] != currentDestinationId ||
            manager.findFragmentById(fragment.id) !== fragment
        ) {
            Log.d(TAG, "navigateSafely: not at $currentDestinationId any more")
            return
        }
        // The factory makes a new fragment on every call, so the arguments set below belong to
        // that instance alone.
        val next = actions[directions.actionId]?.invoke() ?: run {
            Log.e(TAG, "navigateSafely: unknown action ${directions.actionId}")
            return
        }
        next.arguments = directions.arguments
        manager.beginTransaction().apply {
            // -1 is what NavOptions reports when no enter animation was set; in that case all four
            // animations are skipped together.
            navOptions?.takeIf { it.enterAnim != -1 }?.let { setCustomAnimations(it.enterAnim, it.exitAnim, it.popEnterAnim, it.popExitAnim) }
            replace(fragment.id, next)
            // Keeps the rule SdkNavHostFragment starts with: the shown screen is the primary
            // navigation fragment of this manager.
            setPrimaryNavigationFragment(next)
            commit()
        }
    }
}
