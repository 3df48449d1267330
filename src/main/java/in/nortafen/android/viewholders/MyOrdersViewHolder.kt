/*
 * Fills one order row of a RecyclerView: the constructor looks up the child views once, then
 * bindCRItem casts the wrapped item to Order and writes its code, first product's title, order
 * total, date and status message into those views. The first product's cover thumbnail is loaded
 * through Picasso into the round image, and the status text color is chosen from isSucceeded. The
 * Context handed to bindCRItem is kept in resources and is dereferenced when coloring the message,
 * so it must be non-null on API 23 and above whenever the order has products.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.models.Order
import `in`.nortafen.android.utilities.CircleTransform

class MyOrdersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var llOrder: LinearLayout? = null
    private var tvStaticTxnID: TextView? = null
    private var tvTxnID: TextView? = null
    private var llDate: LinearLayout? = null
    private var tvStaticTxnDate: TextView? = null
    private var tvTxnDate: TextView? = null
    private var rlImgHolder: RelativeLayout? = null
    private var llReceiptBg: LinearLayout? = null
    private var imgUser: AppCompatImageView? = null
    private var llStateNormal: LinearLayout? = null
    private var tvTitle: TextView? = null
    private var tvPrice: TextView? = null
    private var viewDivider: View? = null
    private var tvMsg: TextView? = null

    /**
     * Holds the Context from the most recent bindCRItem call; outside code can read it but only
     * this class sets it, and it is used to resolve colors.
     */
    var resources: Context? = null
        private set
    /**
     * The Order from the most recent bind, replaced on every call so a recycled holder always
     * refers to its current row.
     */
    var order: Order? = null

    /**
     * Views are looked up once per holder, so each rebind reuses the same references instead of
     * searching the layout again.
     */
    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        llOrder = rootView.findViewById(R.id.ll_order)
        tvStaticTxnID = rootView.findViewById(R.id.tv_static_txnID)
        tvTxnID = rootView.findViewById(R.id.tv_txnID)
        llDate = rootView.findViewById(R.id.ll_date)
        tvStaticTxnDate = rootView.findViewById(R.id.tv_static_txnDate)
        tvTxnDate = rootView.findViewById(R.id.tv_txnDate)
        rlImgHolder = rootView.findViewById(R.id.rl_img_holder)
        llReceiptBg = rootView.findViewById(R.id.ll_receipt_bg)
        imgUser = rootView.findViewById(R.id.img_user)
        llStateNormal = rootView.findViewById(R.id.ll_state_normal)
        tvTitle = rootView.findViewById(R.id.tv_Title_CardFailed)
        tvPrice = rootView.findViewById(R.id.tv_Price_CardFailed)
        viewDivider = rootView.findViewById(R.id.view_divider)
        tvMsg = rootView.findViewById(R.id.tv_msg)
    }

    /**
     * Binds the order held by the given item to the views.
     *
     * @param context            context used to resolve colors
     * @param commonRecyclerItem item wrapping an [Order]
     */
    fun bindCRItem(context: Context?, commonRecyclerItem: IWRecyclerItem) {
        this.resources = context

        // The cast throws ClassCastException if the item wraps anything other than an Order.
        this.order = commonRecyclerItem.item as Order

        tvTxnID!!.text = order!!.code

        // A null product list throws here; with an empty list only the transaction code is
        // written.
        if (order!!.products!!.isNotEmpty()) {

            tvTitle!!.text = order!!.products!![0].title
            tvPrice!!.text = order!!.orderTotalDisplay.toString()
            tvTxnDate!!.text = order!!.displayDatetime
            tvMsg!!.text = order!!.statusMessage

            // loadCoverImage reads products[0], which is valid only because the non-empty check
            // above has passed.
            loadCoverImage()

            if (order!!.isSucceeded) {

                // Context.getColor(int) exists only from API 23 (M), so below that the message
                // keeps its existing text color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvMsg!!.setTextColor(resources!!.getColor(R.color.colorSecondary))
                }
            } else if (!order!!.isSucceeded) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvMsg!!.setTextColor(resources!!.getColor(R.color.status_error))
                }
            }
        }
    }

    /**
     * Loads Cover image using the picasso library.
     */
    private fun loadCoverImage() {
        // A null or empty thumbnail URL skips the load entirely rather than handing Picasso an
        // unusable path.
        if (order!!.products!![0].coverImageThumbUrl != null &&
                order!!.products!![0].coverImageThumbUrl!!.isNotEmpty()) {
            // Picasso fetches asynchronously and sets the result into imgUser when ready, after
            // applying CircleTransform.
            Picasso.get()
                    .load(order!!.products!![0].coverImageThumbUrl.toString())
                    .transform(CircleTransform())
                    .into(imgUser)
        }
    }
}
