/*
 * Supplies a plain FrameLayout as the container for the SDK screens. On first creation only, it
 * puts VrPreview there as the primary navigation fragment of the child fragment manager.
 * NavigationHelper later swaps screens into this same container through the fragment's container
 * id.
 */
package com.jalvetor.tmvaas.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.ui.VrPreview

/**
 * Host of the SDK screens inside the sdkNavigator container: it starts on the preview and keeps
 * the shown screen as the primary navigation fragment of its child manager, where SDKActivity
 * looks for it on back. [NavigationHelper] moves it to the next screen.
 */
class SdkNavHostFragment : Fragment() {

    /**
     * The fixed id lets restored child fragments find the same container after recreation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.sdk_nav_host_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores its own fragments, so adding the preview
        // again would stack a second one. Both checks keep this to the first start.
        if (savedInstanceState == null && childFragmentManager.findFragmentById(view.id) == null) {
            val start = VrPreview()
            childFragmentManager.beginTransaction()
                .replace(view.id, start)
                .setPrimaryNavigationFragment(start)
                .commit()
        }
    }
}
