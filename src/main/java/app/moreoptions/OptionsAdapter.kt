/*
 * Shows the video room's menu options as a RecyclerView of buttons. Each button is drawn from the
 * option's primary details when its state is ENABLED, and from its secondary details otherwise. A
 * click passes the room, the option and the bottom sheet to MoreOptionHandler. The public options
 * list is filled from outside, so callers must notify the adapter after changing it.
 */
package app.moreoptions

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.room.setDebounceClick
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.OptionState
import com.jalvetor.tmvaas.data.VROption
import com.jalvetor.tmvaas.data.VcMenuOptionDetails
import com.jalvetor.tmvaas.menu.moreOption.BSMoreOptions
import com.jalvetor.tmvaas.menu.moreOption.MoreOptionHandler
import com.jalvetor.tmvaas.ui.VideoRoom

class OptionsAdapter(private val videoRoom: VideoRoom, private val bsMenuOptions: BSMoreOptions) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val options: MutableList<VROption> = ArrayList<VROption>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val v: View = layoutInflater.inflate(R.layout.component_option_btn, parent, false)
        return OptionViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = holder as OptionViewHolder
        val item: VROption = options.get(position)
        // For example, an option in any state other than ENABLED shows secondaryOption's name,
        // icon and colours.
        bindOptionView(optionHolder.itemView, if (item.state == OptionState.ENABLED) item.primaryOption else item.secondaryOption)
        // item is captured on each bind, so a recycled row sends the option it currently shows.
        optionHolder.itemView.setDebounceClick { MoreOptionHandler.handleClick(videoRoom, item, bsMenuOptions) }
    }

    override fun getItemCount(): Int {
        return options.size
    }

    inner class OptionViewHolder(item: View) : RecyclerView.ViewHolder(item)

    companion object {
        /**
         * Works on any view holding option_text_view and option_icon_view. Both colour strings
         * must be in a form Color.parseColor accepts, such as "#FFFFFF", or it throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bindOptionView(view: View, vcMenuOptionDetails: VcMenuOptionDetails?) {
            (view.findViewById<View?>(R.id.option_text_view) as TextView).text = vcMenuOptionDetails?.optionName
            // With null details only the text is cleared. The icon and colours keep whatever the
            // view showed before.
            if (vcMenuOptionDetails != null) {
                (view.findViewById<View?>(R.id.option_icon_view) as ImageView).setImageResource(vcMenuOptionDetails.optionIcon)
                (view.findViewById<View?>(R.id.option_text_view) as TextView).setTextColor(Color.parseColor(vcMenuOptionDetails.optionTextColor))
                (view.findViewById<View?>(R.id.option_icon_view) as ImageView).setColorFilter(Color.parseColor(vcMenuOptionDetails.optionIconTint))
            }
        }
    }
}
