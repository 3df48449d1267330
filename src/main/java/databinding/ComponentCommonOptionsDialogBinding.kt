/*
 * Looks up the options dialog's views once and keeps them as typed properties, including the radio
 * group and both of its buttons, so callers can read the checked option without searching. inflate
 * builds the layout unattached, adds it to parent only when asked, then passes the root to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalvetor.tmvaas.R

/** Views of component_common_options_dialog, found once by id. */
class ComponentCommonOptionsDialogBinding private constructor(
    private val rootView: LinearLayout,
    val icMain: ImageView,
    val titleTv: TextView,
    val descTv: TextView,
    val restoreOptions: RadioGroup,
    val optionStartNew: RadioButton,
    val optionRestoreOld: RadioButton,
    val btCancel: Button,
    val btConfirm: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentCommonOptionsDialogBinding {
            // With attachToRoot false, inflate returns the layout's own root, which bind needs.
            // Attaching is done separately below.
            val root = inflater.inflate(R.layout.component_common_options_dialog, parent, false)
            if (attachToParent) {
                // A null parent means nothing is attached, whatever attachToParent says.
                parent?.addView(root)
            }
            return bind(root)
        }

        fun bind(root: View): ComponentCommonOptionsDialogBinding =
            ComponentCommonOptionsDialogBinding(
                root as LinearLayout,
                root.findViewById(R.id.icMain),
                root.findViewById(R.id.titleTv),
                root.findViewById(R.id.descTv),
                root.findViewById(R.id.restoreOptions),
                root.findViewById(R.id.optionStartNew),
                root.findViewById(R.id.optionRestoreOld),
                root.findViewById(R.id.btCancel),
                root.findViewById(R.id.btConfirm)
            )
    }
}
