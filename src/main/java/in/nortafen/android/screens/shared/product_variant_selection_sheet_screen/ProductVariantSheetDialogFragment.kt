/*
 * Shows a list of product variant prices in a rounded bottom sheet and hands the chosen one back
 * to the activity that opened it. open() creates the fragment, stores the list and the host
 * activity in its fields, and shows it on that activity's fragment manager. onViewCreated then
 * finds the views, wires up cancel and attaches the adapter that reads productVariantPrices. A row
 * tap returns through close(), which calls the host's onActivityResult directly with
 * RC_PRODUCT_VARIANT and the row index, then dismisses the sheet.
 */
package `in`.nortafen.android.screens.shared.product_variant_selection_sheet_screen

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import `in`.nortafen.android.R
import `in`.nortafen.android.models.ProductVariantPrice
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.course_show_screen.CourseShowScreenActivity
import `in`.nortafen.android.views.RoundedBottomSheetDialogFragment

class ProductVariantSheetDialogFragment : RoundedBottomSheetDialogFragment() {

    private var bottomSheet: LinearLayout? = null
    private var cancel: TextView? = null
    private var mActivity: AppCompatActivity? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * The adapter reads this list for its row count and row contents. If it is never set, it stays
     * empty and the sheet shows no rows.
     */
    var productVariantPrices: List<ProductVariantPrice> = ArrayList()


    /**
     * index is a position in productVariantPrices, for example 0 for the first row. Only a
     * CourseShowScreenActivity or CollectionShowScreenActivity host receives the result. The sheet
     * is dismissed either way.
     */
    fun close(index: Int) {
        val returnIntent = Intent()
        returnIntent.putExtra("INT_SELECTED_PRODUCT_VARIANT_PRICE_ID", index)
        // This checks the fragment's attached activity, but the result goes to mActivity, which is
        // set by open() or onAttach.
        if (activity != null) {
            if (mActivity is CourseShowScreenActivity)
                (mActivity as CourseShowScreenActivity).onActivityResult(
                    RC_PRODUCT_VARIANT,
                    Activity.RESULT_OK,
                    returnIntent
                )
            else if (mActivity is CollectionShowScreenActivity)
                (mActivity as CollectionShowScreenActivity).onActivityResult(
                    RC_PRODUCT_VARIANT,
                    Activity.RESULT_OK,
                    returnIntent
                )
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_product_variant, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setOnClickListener()
        // bindViews has to run first, because the next two calls use its fields with !!.
        setupAdapters()
    }

    private fun setupAdapters() {
        mRecyclerView!!.layoutManager = LinearLayoutManager(
            activity
        )
        val mAdapter =
            ProductVariantRecyclerAdapter(this)
        mRecyclerView!!.adapter = mAdapter
    }

    private fun setOnClickListener() {
        cancel!!.setOnClickListener { dismiss() }
    }

    private fun bindViews(view: View) {
        bottomSheet = view.findViewById(R.id.bottom_sheet)
        mRecyclerView = view.findViewById(R.id.recyclerview_product_variant)
        cancel = view.findViewById(R.id.text_cancel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This replaces the activity stored by open() whenever the attaching context is an
        // AppCompatActivity.
        if (context is AppCompatActivity) {
            mActivity = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            context!!,
            R.style.BottomSheetDialogTheme
        )
        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener {
            // The internal sheet container is looked up in the show listener because the expanded
            // state is set only after the dialog is shown. The cast throws if the view is missing.
            val bottomSheetInternal =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as View
            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    companion object {
        /**
         * The host sees this request code in onActivityResult.
         */
        const val RC_PRODUCT_VARIANT = 100
        /**
         * currentActivity must not be null, because mActivity!! below throws otherwise. The list
         * is stored as given and not copied. The returned fragment is already shown under the tag
         * "bottomsheet".
         */
        fun open(
            currentActivity: AppCompatActivity?,
            productVariantPriceArrayList: List<ProductVariantPrice>
        ): ProductVariantSheetDialogFragment {
            val sheetDialogFragment =
                ProductVariantSheetDialogFragment()
            sheetDialogFragment.productVariantPrices = productVariantPriceArrayList
            sheetDialogFragment.mActivity = currentActivity
            sheetDialogFragment.show(
                sheetDialogFragment.mActivity!!.supportFragmentManager,
                "bottomsheet"
            )
            return sheetDialogFragment
        }
    }
}
