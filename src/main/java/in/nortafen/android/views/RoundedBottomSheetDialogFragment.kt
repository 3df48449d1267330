/*
 * A base bottom-sheet dialog fragment that builds its dialog with the app's BottomSheetDialogTheme
 * style and, on each start, sets the state of the BottomSheetBehavior it holds to expanded.
 */
package `in`.nortafen.android.views

import android.app.Dialog
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.nortafen.android.R

open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached when the dialog is created.
        return BottomSheetDialog(context!!, R.style.BottomSheetDialogTheme)
    }

    private var mBehavior: BottomSheetBehavior<*> = BottomSheetBehavior<View>()
    override fun onStart() {
        super.onStart()
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
