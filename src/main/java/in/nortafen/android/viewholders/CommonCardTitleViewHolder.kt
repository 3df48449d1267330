/*
 * Draws a card header with an optional icon, a title and an optional action. The views are found
 * once at construction, and bind sets the visibility and content of each from a
 * CommonCardTitleOption.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.utilities.CommonCardTitleOption

/**
 * itemView must not be null, because the !! throws before the holder can be created.
 */
class CommonCardTitleViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {


    private var cardTitleHolder: ConstraintLayout? = null
    private var cardHeaderIcon: ImageView? = null
    private var textViewCardTitle: TextView? = null
    private var cardAction: ImageView? = null

    init {
        bindViews(itemView)
    }


    private fun bindViews(rootView: View?) {
        cardTitleHolder  = rootView!!.findViewById(R.id.cardTitleHolder)
        cardHeaderIcon = rootView.findViewById(R.id.cardHeaderIcon)
        textViewCardTitle = rootView.findViewById(R.id.textViewCardTitle)
        cardAction = rootView.findViewById(R.id.cardAction)
    }

    fun bind(context: Context?, cardTitleOption: CommonCardTitleOption?) {

        // If the context or the option is null, or the drawable id cannot be resolved, the
        // exception is caught and the icon is hidden instead.
        try {
            cardHeaderIcon!!.setImageDrawable(ResourcesCompat.getDrawable(context!!.resources, cardTitleOption!!.drawableResID , null))
            cardHeaderIcon!!.visibility = View.VISIBLE
        }catch (e: java.lang.Exception){
            cardHeaderIcon!!.visibility = View.GONE
        }

        // A title that starts with "0" hides the whole header, and any other title is shown. A
        // null title leaves the header's visibility as it was.
        cardTitleOption!!.title?.let {title->
            if(title.startsWith(""+0)){
                cardTitleHolder!!.visibility = View.GONE
            }else {
                cardTitleHolder!!.visibility = View.VISIBLE
                textViewCardTitle!!.text = title
            }
        }

        // When an action listener is present, it handles taps on both the action icon and the
        // whole header. Without one, the icon is hidden and the header stops taking taps.
        if(cardTitleOption.actionClickListener!= null) {
            cardAction!!.visibility = View.VISIBLE
            cardAction!!.setOnClickListener(cardTitleOption.actionClickListener)
            cardTitleHolder!!.setOnClickListener((cardTitleOption.actionClickListener))
        }else {
            cardAction!!.visibility = View.GONE
            cardTitleHolder!!.isClickable = false
        }
    }

}
