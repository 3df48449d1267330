/*
 * Fills a generic page with the item's title and type and a fixed notice. Its button opens the
 * app's own store listing. The item comes from the base page fragment. The store link is built
 * from the context's package name, so it always points at the running app. newInstance stores the
 * three position indices through withItemArguments, like the other item pages.
 */
package `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.unsupported

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import `in`.nortafen.android.databinding.CoursePlayerItemGenericScreenFragmentBinding
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemPageFragment

/**
 * Page for an item type this version of the app cannot show: its title and type, and a button
 * that opens the app's store page so the user can update.
 */
class CoursePlayerScreenContentItemUnsupportedFragment : CoursePlayerScreenContentItemPageFragment() {

    private lateinit var binding: CoursePlayerItemGenericScreenFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoursePlayerItemGenericScreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // item is nullable here, so a missing item leaves both text views empty instead of
        // failing.
        binding.textViewItemTitle.text = item?.title
        binding.textViewItemType.text = item?.itemType
        binding.textViewItemDesc.text = "This content is not supported by this version of the app. Update the app to view it."
        // Nothing happens until the button is clicked, so the store lookup runs only on demand.
        binding.buttonUpdate.setOnClickListener { openStorePage() }
    }

    /**
     * A fragment with no context (detached) has no package name, and the method then returns
     * without doing anything.
     */
    private fun openStorePage() {
        val packageName = context?.packageName ?: return
        try {
            // The market: scheme is tried first. If no installed app handles it,
            // ActivityNotFoundException is thrown and the https store page is opened in its place.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(activeCourseIndex: Int, sectionIndexPosition: Int, itemIndexPosition: Int): CoursePlayerScreenContentItemUnsupportedFragment {
            return withItemArguments(CoursePlayerScreenContentItemUnsupportedFragment(), activeCourseIndex, sectionIndexPosition, itemIndexPosition)
        }
    }
}
