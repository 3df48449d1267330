/*
 * Lists live users in a RecyclerView. Each row shows a name and a button that passes that user to
 * onPresenterSelected. The users list is filled from outside, for example by UsersFlowCollector,
 * so every change to it needs a notify call to keep getItemCount and the rows in step.
 */
package app.ellatix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.room.setDebounceClick
import app.ui.binding.CardLabelBinding
import com.jalvetor.tmvaas.R
import com.jalvetor.tmvaas.data.LiveUser

class PresenterAdapter(private val onPresenterSelected: (LiveUser) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val users: MutableList<LiveUser> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            CardLabelBinding.bind(
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.component_item_presenter_access,
                        parent,
                        false,
                    ),
            )
        return PresenterViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder returns a PresenterViewHolder for every view
        // type.
        with(holder as PresenterViewHolder) {
            val item = users[position]
            binding.nameTv.text = item.name
            // The click captures this row's item, so a recycled holder sends the user it now
            // shows.
            binding.makePresenterBt.setDebounceClick {
                onPresenterSelected(item)
            }
        }
    }

    override fun getItemCount(): Int = users.size
}
