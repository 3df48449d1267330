/*
 * Receives a country broadcast and passes its currency symbol to the single listener held in the
 * static companion field, if one is set.
 */
package `in`.nortafen.android.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import `in`.nortafen.android.models.Country

class CurrencyChangeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing selectedCountry extra throws here.
        val country = intent.getParcelableExtra<Country>("selectedCountry")!!
        // A country with no currency symbol falls back to INR.
        var currSymbol = if ((country.currencySymbol == null) )  "INR" else country.currencySymbol!!

        if (sCurrencyListener != null) {
            sCurrencyListener!!.onCurrencyChange(currSymbol)

        }
    }

    interface CurrencyListener {
        fun onCurrencyChange(currencySymbol: String?)
    }

    companion object {
        @JvmField
        var sCurrencyListener: CurrencyListener? = null
        
    }

}
