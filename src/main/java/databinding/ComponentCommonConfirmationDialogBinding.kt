/*
 * Looks up the confirmation dialog's views once and keeps them as typed properties, so callers
 * skip repeated findViewById calls. inflate builds the layout without attaching it, adds it to
 * parent only when asked, and then hands the root to bind, which casts it and fetches each child
 * by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalvetor.tmvaas.R

/** Views of component_common_confirmation_dialog, found once by id. */
class ComponentCommonConfirmationDialogBinding private constructor(
    private val rootView: LinearLayout,
    val icMain: ImageView,
    val icClose: ImageView,
    val titleTv: TextView,
    val descTv: TextView,
    val infoIv: ImageView,
    val infoTv: TextView,
    val btCancel: Button,
    val btConfirm: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentCommonConfirmationDialogBinding {
            // attachToRoot is false so that inflate returns the layout's own root, not parent. The
            // add is done by hand below.
            val root = inflater.inflate(R.layout.component_common_confirmation_dialog, parent, false)
            if (attachToParent) {
                // With a null parent nothing is added, even if attachToParent is true.
                parent?.addView(root)
            }
            return bind(root)
        }

        fun bind(root: View): ComponentCommonConfirmationDialogBinding =
            ComponentCommonConfirmationDialogBinding(
                root as LinearLayout,
                root.findViewById(R.id.icMain),
                root.findViewById(R.id.icClose),
                root.findViewById(R.id.titleTv),
                root.findViewById(R.id.descTv),
                root.findViewById(R.id.infoIv),
                root.findViewById(R.id.infoTv),
                root.findViewById(R.id.btCancel),
                root.findViewById(R.id.btConfirm)
            )
    }
}
