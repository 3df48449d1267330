/*
 * Click handler for one user option row; it passes its option, together with the owning adapter's
 * room, user and options sheet, to the shared click handler.
 */
package app.useroptions

import android.view.View
import com.jalvetor.tmvaas.menu.userOption.UserOptionClickHandler
import com.jalvetor.tmvaas.menu.userOption.UserOptionItem

class UserOptionClick(private val owner: UserOptionsAdapter, private val option: UserOptionItem) :
  (View) -> Unit {
  override fun invoke(p1: View) {
    UserOptionClickHandler.handleItemClick(
      videoRoom = owner.videoRoom,
      userDetails = owner.userDetails,
      itemClicked = option,
      bsUserOptions = owner.bsUserOptions
    )
  }
}
