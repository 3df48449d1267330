/*
 * Holds a row's CardLabelBinding so PresenterAdapter can reach its views.
 */
package app.ellatix

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardLabelBinding

class PresenterViewHolder(
    val binding: CardLabelBinding,
) : RecyclerView.ViewHolder(binding.root)
