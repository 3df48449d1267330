/*
 * Looks up the three views of a leaderboard row once, so that recycling or filling a row needs no
 * further findViewById calls. inflate creates the layout unattached, adds it to parent only on
 * request, and then binds it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.github.ivbaranov.mli.MaterialLetterIcon
import com.jalvetor.tmvaas.R

/** Views of component_student_card, the poll leaderboard row: letter icon, name and answer time. */
class ComponentStudentCardBinding private constructor(
    private val rootView: LinearLayout,
    val thumbnail: MaterialLetterIcon,
    val studentName: TextView,
    val time: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComponentStudentCardBinding {
            // attachToRoot is false so that the returned view is the row itself, not parent.
            val root = inflater.inflate(R.layout.component_student_card, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        fun bind(root: View): ComponentStudentCardBinding =
            ComponentStudentCardBinding(
                root as LinearLayout,
                root.findViewById(R.id.thumbnail),
                root.findViewById(R.id.studentName),
                root.findViewById(R.id.time)
            )
    }
}
