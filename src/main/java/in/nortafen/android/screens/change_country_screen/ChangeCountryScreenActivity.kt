/*
 * Loads the selectable countries page by page and shows them in a RecyclerView. A scroll listener
 * asks for the next page as the end of the list comes near. Paging stops once the number of loaded
 * countries reaches the server's total, or when a page comes back empty. The first page uses a
 * full-screen loader and can show a retry view. Later pages add a null placeholder row that is
 * removed when the response arrives. Choosing a country sends it to the server. Only after the
 * server accepts it does the screen mark it as selected, broadcast it and close.
 */
package `in`.nortafen.android.screens.change_country_screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.ChangeCountryScreenActivityBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the countries the user may switch to (GET user/settings/countries?page: total_entries,
 * countries[] with the current one selected) page by page; picking one saves it
 * (PUT user/settings/update-current-country) and broadcasts ACTION_CURRENCY_CHANGE with the
 * Parcelable selectedCountry, so prices switch currency.
 */
class ChangeCountryScreenActivity : AppCompatActivity() {

    private lateinit var binding: ChangeCountryScreenActivityBinding
    /**
     * Shared with the adapter, which draws a null entry as the loading row. At most one null is
     * present at a time, because isLoading lets only one page request run.
     */
    private val countries: ArrayList<Country?> = ArrayList()
    private var adapter: ChangeCountryScreenAdapter? = null
    /**
     * Also gives the next page number, since pages are 1-based: after two pages, page 3 is
     * requested.
     */
    private var loadedPagesCount = 0
    /**
     * -1 means the total is not known yet, so paging is not limited until the first response sets
     * it.
     */
    private var totalEntries = -1
    /**
     * Stops a second request from starting while a page is in flight. Scroll callbacks fire many
     * times in a row.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeCountryScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageviewBack.setOnClickListener { onBackPressed() }
        binding.retryButton.setOnClickListener { resetScreen() }
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerviewCountry.layoutManager = layoutManager
        adapter = ChangeCountryScreenAdapter(countries, this)
        binding.recyclerviewCountry.adapter = adapter
        binding.recyclerviewCountry.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The next page is triggered within two rows of the end. For example, with 20 rows,
            // scrolling until index 18 is visible starts it. loadNextPage's guards drop any
            // repeated triggers.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scroll callbacks may come during layout, so the next page starts afterwards.
                if (layoutManager.findLastVisibleItemPosition() >= countries.size - 2) recyclerView.post { loadNextPage() }
            }
        })
        resetScreen()
    }

    /**
     * Excludes the null loading row, so comparisons with totalEntries count real countries only.
     */
    private fun loadedCountriesCount(): Int = countries.count { it != null }

    /**
     * Starts again from page 1 with an empty list. Used for the retry button and after a failed
     * country update.
     */
    private fun resetScreen() {
        countries.clear()
        adapter?.notifyDataSetChanged()
        loadedPagesCount = 0
        totalEntries = -1
        binding.rlRetryHolder.visibility = View.GONE
        binding.rlLoadingHolder.visibility = View.VISIBLE
        binding.llMainContentHolder.visibility = View.GONE
        loadNextPage()
    }

    private fun loadNextPage() {
        if (isLoading) return
        if (totalEntries >= 0 && loadedCountriesCount() >= totalEntries) return
        // With no connection, only an empty screen shows the retry view. A later page simply does
        // nothing until the next scroll.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            if (loadedPagesCount == 0) showRetry()
            return
        }
        isLoading = true
        // A null entry is drawn as the loading row.
        if (loadedPagesCount > 0) {
            countries.add(null)
            adapter?.notifyItemInserted(countries.size - 1)
        }
        RetrofitHelper.getRetrofitService(this).fetchCountriesForSettings(loadedPagesCount + 1)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    isLoading = false
                    // Done before anything else, so the placeholder is gone on both the success
                    // path and the error path.
                    removeLoadingRow()
                    val body = response.body()
                    // An error on a later page is silent. The list keeps what it has, and the next
                    // scroll asks for the same page again.
                    if (!response.isSuccessful || body == null) {
                        if (loadedPagesCount == 0) showRetry()
                        return
                    }
                    val pageCountries: List<Country> = Gson().fromJson(
                        body.getAsJsonArray("countries"), object : TypeToken<List<Country>>() {}.type)
                    // Without total_entries, the total becomes this page's size. For example, a
                    // first page of 10 sets the total to 10, so 10 loaded rows end the paging.
                    totalEntries = if (body.has("total_entries")) body["total_entries"].asInt else pageCountries.size
                    // An empty page ends the paging whatever the total said.
                    if (pageCountries.isEmpty()) totalEntries = loadedCountriesCount()
                    countries.addAll(pageCountries)
                    loadedPagesCount++
                    adapter?.notifyDataSetChanged()
                    binding.rlLoadingHolder.visibility = View.GONE
                    binding.llMainContentHolder.visibility = View.VISIBLE
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    isLoading = false
                    removeLoadingRow()
                    if (loadedPagesCount == 0) showRetry()
                }
            })
    }

    /**
     * Removes the first null, which is the only one, and tells the adapter the exact position that
     * was removed.
     */
    private fun removeLoadingRow() {
        val index = countries.indexOf(null)
        if (index >= 0) {
            countries.removeAt(index)
            adapter?.notifyItemRemoved(index)
        }
    }

    private fun showRetry() {
        binding.rlLoadingHolder.visibility = View.GONE
        binding.llMainContentHolder.visibility = View.GONE
        binding.rlRetryHolder.visibility = View.VISIBLE
    }

    /**
     * Saves the chosen country; the tick moves to it only once the server has accepted it.
     */
    fun updateSelectedCountry(country: Country) {
        // With no connection, the tap is ignored without any message.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) return
        binding.progressbar.visibility = View.VISIBLE
        RetrofitHelper.getRetrofitService(this).updateCountry(country.id).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                binding.progressbar.visibility = View.GONE
                if (response.isSuccessful) {
                    // Compared by identity, so only the exact object passed in gets the tick, and
                    // every other loaded country is cleared.
                    for (c in countries) c?.isSelected = (c === country)
                    adapter?.notifyDataSetChanged()
                    val intent = Intent("ACTION_CURRENCY_CHANGE")
                    // Limits delivery to receivers in this app's package. The Parcelable country
                    // travels under the key "selectedCountry".
                    intent.setPackage(packageName)
                    intent.putExtra("selectedCountry", country)
                    sendBroadcast(intent)
                    finish()
                } else {
                    Toast.makeText(this@ChangeCountryScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                    // After a failure, the list reloads from page 1, so the tick shown matches the
                    // server's current country again.
                    resetScreen()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                binding.progressbar.visibility = View.GONE
                Toast.makeText(this@ChangeCountryScreenActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                resetScreen()
            }
        })
    }
}
