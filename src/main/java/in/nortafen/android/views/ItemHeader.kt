/*
 * Fills an item header with the item's title and an options button. bindItem stores the context,
 * the item and the fragment, then calls refreshDetails. The title shows only when it is non-empty
 * and gets the reads_header_text style for "text" items. The options button appears only when a
 * CoursePlayerScreenContentItemBaseFragment was passed, and a tap forwards to that fragment's
 * onOptionButtonClicked.
 */
package `in`.nortafen.android.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.nortafen.android.R
import `in`.nortafen.android.models.items.Item
import `in`.nortafen.android.screens.course_player_screen.content.items.itemtypes.CoursePlayerScreenContentItemBaseFragment


 class ItemHeader(rootView: View) {
    var item: Item? = null
    private var imageOptionMenu: ImageView? = null
    var textViewTitle: TextView? = null
    var context: Context? = null
    private var relativeHeaderHolder: RelativeLayout? = null
    private var coursePlayerScreenContentItemBaseFragment: CoursePlayerScreenContentItemBaseFragment? = null


    init {
        bindViews(rootView)
    }

    private fun bindViews(rootView: View) {
        textViewTitle = rootView.findViewById(R.id.textView_itemTitle)
        relativeHeaderHolder = rootView.findViewById<View>(R.id.relativeItemHeaderHolder) as RelativeLayout
        imageOptionMenu = rootView.findViewById<View>(R.id.image_option_menu) as ImageView
    }

    fun bindItem(
        context: Context?,
        item: Item?,
        coursePlayerScreenContentItemBaseFragment: Fragment?
    ) {
        this.item = item
        this.context = context
        // A null fragment casts to null and hides the button. A fragment of another class throws
        // here, the exception is printed, and the field keeps its previous value.
        try {
            this.coursePlayerScreenContentItemBaseFragment =
                    coursePlayerScreenContentItemBaseFragment as CoursePlayerScreenContentItemBaseFragment?
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        refreshDetails()
    }

    /**
     * item must be non-null: it is dereferenced with !! throughout.
     */
    private fun refreshDetails() {
        if (item!!.itemTitleText.isNotEmpty()) {
            textViewTitle!!.visibility = View.VISIBLE
            textViewTitle!!.text = item!!.itemTitleText
        } else {
            textViewTitle!!.visibility = View.GONE
        }

        // The style is applied only when a context was given. It is not reset here for other item
        // types.
        if (item!!.itemType == "text" && context != null) {
            textViewTitle!!.setTextAppearance(context!!, R.style.reads_header_text)
        }


        if (coursePlayerScreenContentItemBaseFragment == null) {
            imageOptionMenu!!.visibility = View.GONE
        } else {
            imageOptionMenu!!.visibility = View.VISIBLE
            // The field is read at click time, so a later bindItem changes which fragment receives
            // the tap.
            imageOptionMenu!!.setOnClickListener {
                coursePlayerScreenContentItemBaseFragment!!.onOptionButtonClicked()
            }

        }
    }


}
