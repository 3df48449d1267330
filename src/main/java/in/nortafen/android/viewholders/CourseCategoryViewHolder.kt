/*
 * Adds nothing to CourseTileViewHolder; it only gives that holder its own type name.
 */
package `in`.nortafen.android.viewholders

import android.view.View

class CourseCategoryViewHolder(itemView: View) : CourseTileViewHolder(itemView) {
}
