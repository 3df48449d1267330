/*
 * Lists the user options in a RecyclerView. Each row takes its label and start icon from the
 * option's primary or secondary icon, chosen by the option's state, and a tap passes the option,
 * room, user and sheet to the shared click handler. Callers fill the public options list and must
 * notify the adapter when it changes.
 */
package app.useroptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.menu.StreamAction
import app.room.hide
import app.room.setDebouncedClickListener
import app.room.show
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.LiveUser
import com.jalvetor.tmvaas.menu.userOption.BSUserOptions
import com.jalvetor.tmvaas.menu.userOption.UserOptionClickHandler
import com.jalvetor.tmvaas.menu.userOption.UserOptionItem
import com.jalvetor.tmvaas.ui.VideoRoom

class UserOptionsAdapter(
  val videoRoom: VideoRoom,
  val userDetails: LiveUser,
  val bsUserOptions: BSUserOptions
) :
  RecyclerView.Adapter<UserOptionsAdapter.OptionViewHolder>() {
  val options: MutableList<UserOptionItem> = mutableListOf()

  inner class OptionViewHolder(item: View) : RecyclerView.ViewHolder(item)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
    val itemView =
      LayoutInflater.from(parent.context).inflate(R.layout.component_user_options_btn, parent, false)
    return OptionViewHolder(itemView)
  }

  override fun getItemCount() = options.size

  override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
    val menuOption = options[position]
    val view = holder.itemView
    // Only START selects the primary icon; every other state uses the secondary icon, which may be
    // null and then leaves the label empty.
    if (menuOption.state == StreamAction.START) {
      view.findViewById<TextView>(R.id.option_details).text = menuOption.primaryIcon.label
      view.findViewById<TextView>(R.id.option_details)
        .setCompoundDrawablesRelativeWithIntrinsicBounds(menuOption.primaryIcon.icon, 0, 0, 0)
    } else {
      view.findViewById<TextView>(R.id.option_details).text = menuOption.secondaryIcon?.label
      menuOption.secondaryIcon?.icon?.let {
        view.findViewById<TextView>(R.id.option_details)
          .setCompoundDrawablesRelativeWithIntrinsicBounds(
            it,
            0,
            0,
            0
          )
      }
    }
    // Set on every bind, so a recycled view acts on the option now at this position.
    view.setDebouncedClickListener { UserOptionClickHandler.handleItemClick(videoRoom, userDetails, menuOption, bsUserOptions) }
    // The divider is hidden only under the last row, so with 3 options only position 2 hides it.
    // It is shown again explicitly because a recycled view may still have it hidden.
    if (position == options.size - 1)
      view.findViewById<View>(R.id.line).hide() else view.findViewById<View>(R.id.line).show()
  }
}
