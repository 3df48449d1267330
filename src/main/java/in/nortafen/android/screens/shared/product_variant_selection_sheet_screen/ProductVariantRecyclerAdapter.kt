/*
 * Shows each price option from the fragment's productVariantPrices list as a card row in the
 * bottom sheet and reports a tap back to that fragment. The adapter keeps no list of its own. It
 * reads the item count and each row's data straight from the fragment's list, so the list has to
 * be set before the recycler view lays out. Tapping a card calls the fragment's close with the row
 * position, and close passes that index to the host activity and dismisses the sheet.
 */
package `in`.nortafen.android.screens.shared.product_variant_selection_sheet_screen

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.ProductVariantPrice

class ProductVariantRecyclerAdapter(private val productVariantSheetDialogFragment: ProductVariantSheetDialogFragment) :
    RecyclerView.Adapter<ProductVariantRecyclerAdapter.ProductVariantViewHolder>() {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ProductVariantRecyclerAdapter.ProductVariantViewHolder {
        val itemView = LayoutInflater
            .from(viewGroup.context)
            .inflate(
                R.layout.layout_recycler_product_variant_bottom_sheet,
                viewGroup, false
            )
        return ProductVariantViewHolder(itemView)

    }

    override fun onBindViewHolder(
        vh: ProductVariantViewHolder,
        position: Int
    ) {
        // Row data is read at the holder's adapter position, while the card click below uses the
        // bound position parameter.
        val productVariant: ProductVariantPrice =
            productVariantSheetDialogFragment.productVariantPrices[vh.adapterPosition]
        vh.tvTitle.text = productVariant.title


        // When an optional field is null, its view is hidden and its text cleared. Recycled
        // holders otherwise keep the visibility and text of the row they showed before.
        productVariant.subtitle?.let {
            vh.tvSubtitle.visibility = View.VISIBLE
            vh.tvSubtitle.text = productVariant.subtitle
        } ?: run {
            vh.tvSubtitle.visibility = View.GONE
            vh.tvSubtitle.text = ""
        }

        productVariant.courseStartsAtDisplayText?.let {
            vh.tvCourseStartsAtDisplyText.visibility = View.VISIBLE
            vh.tvCourseStartsAtDisplyText.text = productVariant.courseStartsAtDisplayText
        } ?: run {
            vh.tvCourseStartsAtDisplyText.visibility = View.GONE
            vh.tvCourseStartsAtDisplyText.text = ""
        }


        vh.tvFinalPrice.text = productVariant.finalPriceDisplayValue
        // A null cancelled price shows empty text, but the view stays visible.
        vh.tvCancelledPrice.text = productVariant.cancelledPriceDisplayValue ?: ""
        // OR-ing in the flag keeps the view's other paint flags, so binding a recycled view again
        // changes nothing.
        vh.tvCancelledPrice.paintFlags = vh.tvCancelledPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Only the card forwards taps. For the third row, this calls close(2), and the host
        // receives index 2 of productVariantPrices.
        vh.mCardView.setOnClickListener {
            productVariantSheetDialogFragment.close(position)
        }
    }

    override fun getItemCount(): Int {
        return productVariantSheetDialogFragment.productVariantPrices.size
    }

    class ProductVariantViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        /**
         * Each inflated row looks up its child views once, so binding only sets text and
         * visibility.
         */
        var mCardView: CardView = itemView.findViewById(R.id.card_country)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle)
        var tvCourseStartsAtDisplyText: TextView = itemView.findViewById(R.id.tv_course_starts_at_display_text)
        var tvFinalPrice: TextView = itemView.findViewById(R.id.tv_final_price)
        var tvCancelledPrice: TextView = itemView.findViewById(R.id.tv_cancelled_price)


        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
        }
    }

    init {
        notifyItemChanged(0)
    }
}
