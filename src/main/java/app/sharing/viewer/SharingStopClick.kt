/*
 * Click handler that stops sharing on the controller first and then hides the share-screen view
 * through the pin utility.
 */
package app.sharing.viewer

import android.view.View
import com.jalvetor.tmvaas.sharing.ShareScreenPinUtil

class SharingStopClick(private val shareController: ShareController, sharingController: ShareScreenPinUtil) :
    (View) -> Unit {
    private val sc = sharingController
    override fun invoke(it: View) {
        shareController.stopShare()
        sc.hideShareScreenView()
    }
}
