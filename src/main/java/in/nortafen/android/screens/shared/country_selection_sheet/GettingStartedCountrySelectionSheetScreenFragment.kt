/*
 * Shows a bottom sheet listing countries, tracks which one is chosen, and reports the choice to
 * the host screen. A caller uses open to hand over the list and the starting index and to show the
 * sheet. onViewCreated restores those two values after recreation, finds the views and attaches
 * the adapter, which reads and writes selectedCountryIndex directly. A row tap and the cancel text
 * both end in close, which packs the result into an Intent and calls the host's onActivityResult
 * with RESULT_OK before dismissing.
 */
package `in`.nortafen.android.screens.shared.country_selection_sheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.nortafen.android.R
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.screens.auth_getting_started_screen.GettingStartedScreenActivity
import `in`.nortafen.android.screens.auth_login_screen.LoginScreenActivity
import `in`.nortafen.android.screens.auth_signup_screen.SignUpScreenActivity
import `in`.nortafen.android.views.RoundedBottomSheetDialogFragment

import java.io.Serializable

class GettingStartedCountrySelectionSheetScreenFragment : RoundedBottomSheetDialogFragment() {
    private var mRecyclerView: RecyclerView? = null
    private var cancel: TextView? = null
    /**
     * Indexes countries, and close reads countries[selectedCountryIndex], so the index must be in
     * range whenever close runs; an empty list makes close throw.
     */
    var selectedCountryIndex = 0
    var countries: ArrayList<Country> = ArrayList()
    private var mActivity: AppCompatActivity? = null

    /**
     * Cancel also lands here, so it reports the current selection as RESULT_OK, the same as a tap
     * on an unchanged row.
     */
    fun close() {
        val intent = Intent()
                .putExtra("selectedCountry", countries[selectedCountryIndex])
        intent.putExtra("selectedCountryIndex", selectedCountryIndex)
        intent.putExtra("countries", countries as Serializable)
        // The result is sent only to GettingStartedScreenActivity, LoginScreenActivity or
        // SignUpScreenActivity; with any other host the sheet just dismisses and nothing is
        // reported.
        if (activity != null) {
            // Deliver the result directly to the hosting screen
            when (mActivity) {
                is GettingStartedScreenActivity -> {
                    val gettingStartedScreenActivity = mActivity as GettingStartedScreenActivity?
                    gettingStartedScreenActivity!!.onActivityResult(RC_COUNTRY, Activity.RESULT_OK, intent)
                }
                is LoginScreenActivity -> {
                    val gettingStartedScreenActivity = mActivity as LoginScreenActivity?
                    gettingStartedScreenActivity!!.onActivityResult(RC_COUNTRY, Activity.RESULT_OK, intent)
                }
                is SignUpScreenActivity -> {
                    val gettingStartedScreenActivity = mActivity as SignUpScreenActivity?
                    gettingStartedScreenActivity!!.onActivityResult(RC_COUNTRY, Activity.RESULT_OK, intent)
                }
            }
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_country, container, false)
    }

    /**
     * open sets the list and index as plain fields, which a fragment recreated by the system would
     * lose, so both are written to the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectedCountryIndex", selectedCountryIndex)
        outState.putSerializable("countries", countries as Serializable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means a first creation, so the values set by open are kept.
        if (savedInstanceState != null) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            countries = savedInstanceState.getSerializable("countries") as ArrayList<Country>
            selectedCountryIndex = savedInstanceState.getInt("selectedCountryIndex")
        }
        // Views must be found first because setOnClickListener and setupAdapters use them with !!.
        bindViews(view)
        setOnClickListener()
        setupAdapters()
    }

    private fun setupAdapters() {
        mRecyclerView!!.layoutManager = LinearLayoutManager(activity as Context?)
        val adapter = CountryRecyclerAdapter(this)
        mRecyclerView!!.adapter = adapter
    }

    private fun setOnClickListener() {
        cancel!!.setOnClickListener { close() }
    }

    private fun bindViews(view: View) {
        mRecyclerView = view.findViewById(R.id.recyclerview_country)
        cancel = view.findViewById(R.id.text_cancel)
    }

    /**
     * After recreation mActivity is not set by open, so it is filled again here from the context
     * the fragment is attached to.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            mActivity = context
        }
    }

    companion object {
        /**
         * Request code passed to the host's onActivityResult with every result.
         */
        private const val RC_COUNTRY = 1000

        /**
         * Shows the sheet at once with the host's fragment manager, so currentActivity must be
         * non-null or the !! throws before anything appears.
         */
        fun open(currentActivity: AppCompatActivity?, countries: ArrayList<Country>, selectedCountryIndex: Int): GettingStartedCountrySelectionSheetScreenFragment {
            val sheetFragment = GettingStartedCountrySelectionSheetScreenFragment()
            sheetFragment.countries = countries
            sheetFragment.selectedCountryIndex = selectedCountryIndex
            sheetFragment.mActivity = currentActivity
            sheetFragment.show(sheetFragment.mActivity!!.supportFragmentManager, "bottomsheet")
            return sheetFragment
        }
    }
}
