/*
 * Shows either welcome slides or a logo, loads the country list from the remote service, and lets
 * the user pick a country before going to login or sign-up. onCreate sets up the slider and then
 * starts fetchCountries. That call keeps the buttons and country row off until a successful
 * response fills countries and selectedCountryIndex. The same two fields are read by the country
 * sheet and both buttons, sent to the next screen as extras, and replaced in onActivityResult when
 * that screen returns them. onResume leaves for the start screen whenever a user is already logged
 * in.
 */
package `in`.nortafen.android.screens.auth_getting_started_screen

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.GettingStartedScreenActivityBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.auth_login_screen.LoginScreenActivity
import `in`.nortafen.android.screens.auth_signup_screen.SignUpScreenActivity
import `in`.nortafen.android.screens.shared.country_selection_sheet.GettingStartedCountrySelectionSheetScreenFragment
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GettingStartedScreenActivity : AppCompatActivity() {
    private lateinit var binding: GettingStartedScreenActivityBinding
    private lateinit var layouts: IntArray
    /**
     * Index into countries of the country shown and passed on. It stays 0 until a response or a
     * returned result sets it, and it must be within range before refreshCountryDisplayName reads
     * it.
     */
    var selectedCountryIndex = 0
    /**
     * Empty until a fetch succeeds. The login and sign-up handlers treat an empty list as still
     * loading.
     */
    var countries = ArrayList<Country>()

    companion object{
        private const val RC_COUNTRY = 1000
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GettingStartedScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //adding few slides
        setWelcomeSlider()
        fetchCountries()
    }


    /**
     * Turns the UI off before the request, so the buttons cannot act on a half-loaded list. The
     * callback then either restores it or shows the retry button, and each retry runs this whole
     * sequence again.
     */
    private fun fetchCountries() {
        binding.retryButton.visibility = View.GONE
        disableButtons()
        disableCountryUIUntilLoading()
        RetrofitHelper.getRetrofitService(this)
            .getGettingStartedPreferences()
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    if (response.isSuccessful) {
                        val gson = Gson()
                        // A body without a "countries" array makes these non-null assertions
                        // throw.
                        val countriesJSON = response.body()!!["countries"]!!.asJsonArray
                        val countryListType = object : TypeToken<ArrayList<Country?>?>() {}.type
                        countries = gson.fromJson(countriesJSON, countryListType)
                        // The first country flagged as selected becomes the current one, for
                        // example a flag on the third entry gives index 2. If none is flagged, the
                        // index keeps its earlier value.
                        for (c in countries) {
                            if (c.isSelected) {
                                selectedCountryIndex = countries.indexOf(c)
                                refreshCountryDisplayName()
                                break
                            }
                        }
                        // The buttons and the country row are turned back on only for a successful
                        // response. Other responses show the retry button instead.
                        enableButtons()
                        enableCountryUIUntilLoading()
                    } else {
                        showRetryButton()
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    showRetryButton()
                    Toast.makeText(this@GettingStartedScreenActivity, "Failed to load countries. Please try again.", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Hides the label, name and spinner so that only the retry button is left in the country row.
     */
    private fun showRetryButton(){
        binding.tvCountryLabel.visibility = View.GONE
        binding.textChooseCountryGetStarted.visibility = View.GONE
        binding.progressCircular.visibility = View.GONE
        binding.retryButton.visibility = View.VISIBLE
    }

    /**
     * Both login and sign-up are started with RC_COUNTRY, so either one can hand back a new list
     * and index. The result code is not checked, and any non-null data is used.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_COUNTRY) {
            if (data != null) {
                // Returned data must carry the "countries" extra, or the assertion throws.
                countries = data.getParcelableArrayListExtra<Country>("countries")!!
                selectedCountryIndex = data.getIntExtra("selectedCountryIndex", 0)
                refreshCountryDisplayName()
            }
        }
    }

    private fun refreshCountryDisplayName() {
        val country = countries[selectedCountryIndex]
        // An empty or null name leaves the previously shown text in place.
        if (country.name != null && !TextUtils.isEmpty(country.name)) {
            binding.textChooseCountryGetStarted.setText(country.name)
        }
    }

    private fun disableCountryUIUntilLoading(){
        binding.tvCountryLabel.visibility = View.GONE
        binding.textChooseCountryGetStarted.visibility = View.GONE
        binding.progressCircular.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
    }

    /**
     * With zero or one country, the whole choose-country row is hidden, because there is nothing
     * to choose between.
     */
    private fun enableCountryUIUntilLoading() {
        if(countries.size > 1) {
            binding.constraintChooseCountry.visibility = View.VISIBLE
            binding.tvCountryLabel.visibility = View.VISIBLE
            binding.textChooseCountryGetStarted.visibility = View.VISIBLE
            binding.progressCircular.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
        }else{
            binding.constraintChooseCountry.visibility = View.GONE
        }
    }


    /**
     * Does nothing unless there are at least two countries, which matches the rule for showing the
     * row.
     */
    fun openCountryBottomSheet(view: View) {
        if (countries.size > 1) {
            GettingStartedCountrySelectionSheetScreenFragment
                .open(this, countries, selectedCountryIndex)
        }
    }

    private fun setAdapter() {
        val myvpAdapter = MyViewPagerAdapter()
        binding.viewPager.adapter = myvpAdapter
        binding.viewPager.addOnPageChangeListener(viewPagerPageChangeListener)
    }

    /**
     * layouts is assigned only in the enabled branch, and addBottomDots and the adapter both read
     * it. That is why they are called only here and after the assignment.
     */
    private fun setWelcomeSlider() {
        val shouldEnable = resources.getString(R.string.enable_get_started_screen) == "yes"
        if (shouldEnable) {
            binding.viewPager.visibility = View.VISIBLE
            binding.logo.visibility = View.GONE
            //layouts of all welcome sliders
            layouts = intArrayOf(
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3
            )
            addBottomDots(0)
            setAdapter()
        } else {
            if (resources.getString(R.string.app_code) == "617") {
                //app code 617 shows neither slider nor logo
                binding.viewPager.visibility = View.GONE
                binding.logo.visibility = View.GONE
            } else { //all other apps show the logo
                binding.viewPager.visibility = View.GONE
                binding.logo.visibility = View.VISIBLE
            }
        }
    }

    //	viewpager change listener
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Only page selection matters here: it redraws the dots so that the current page is
        // highlighted.
        override fun onPageSelected(position: Int) {
            addBottomDots(position)
        }

        override fun onPageScrollStateChanged(arg0: Int) {}
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
    }

    fun btnLoginClicked(view: View?) {
        if(countries.size == 0){
            Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
            return;
        }
        // These keys match the ones onActivityResult reads, so the next screen can return the same
        // shape of data.
        val bundle = Bundle()
        bundle.putParcelableArrayList("countries", countries)
        bundle.putInt("selectedCountryIndex", selectedCountryIndex)

        val intent = Intent(this, LoginScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtras(bundle)
        // Started for a result so that a changed country selection comes back through
        // onActivityResult.
        startActivityForResult(intent, RC_COUNTRY)
        overridePendingTransition(R.anim.steady, R.anim.slide_out_right_to_left)
    }

    fun btnSignupClicked(view: View?) {

        if(countries.size == 0){
            Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
            return;
        }

        val bundle = Bundle()
        bundle.putParcelableArrayList("countries", countries)
        bundle.putInt("selectedCountryIndex", selectedCountryIndex)

        val intent = Intent(this, SignUpScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtras(bundle)
        startActivityForResult(intent, RC_COUNTRY)
        overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.steady)
    }

    /**
     * Rebuilds all dots on every call: one bullet per slide layout, all in the inactive colour for
     * this page, then the current dot recoloured. Both colour arrays are indexed by page, so each
     * needs an entry for every page index.
     */
    private fun addBottomDots(currentPage: Int) {
        val dots: Array<TextView?> = arrayOfNulls<TextView>(layouts.size)
        val colorsActive: IntArray = resources.getIntArray(R.array.array_dot_active)
        val colorsInactive: IntArray = resources.getIntArray(R.array.array_dot_inactive)
        binding.layoutDots.removeAllViews()
        for (i in dots.indices) {
            dots[i] = TextView(this)
            dots[i]!!.text = Html.fromHtml("&#8226;")
            dots[i]!!.textSize = 35f
            dots[i]!!.setTextColor(colorsInactive[currentPage])
            binding.layoutDots.addView(dots[i])
        }
        if (dots.isNotEmpty()) dots[currentPage]!!.setTextColor(colorsActive[currentPage])
    }

    //	adapter class for viewpager
    inner class MyViewPagerAdapter : PagerAdapter() {
        /**
         * Inflates without attaching and then adds the view by hand. The view itself is returned
         * as the page key, which isViewFromObject compares by identity and destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = getSystemService(
                    LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = layoutInflater.inflate(layouts[position], container, false)
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return layouts.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view: View = `object` as View
            container.removeView(view)
        }

        override fun isViewFromObject(view: View,
                                      obj: Any): Boolean {
            return view === obj
        }
    }

    /**
     * On API 21 and above, back opens the home launcher and finishes this activity instead of
     * returning to an earlier screen.
     */
    override fun onBackPressed() {
        // if the SDK version is equal or greater than lollipop then redirect to home screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            //Just operate normally as previous versions
            super.onBackPressed()
        }
    }

    /**
     * Runs on every return to the foreground, including after login or sign-up, so a session
     * created there moves straight on to the start screen.
     */
    override fun onResume() {
        super.onResume()
        // skip this screen if the user is already logged in
        if (User.isUserLoggedIn(this)) {
            goToHomeScreen()
        }
    }

    /**
     * Finishes this activity so that back from the start screen does not return here.
     */
    private fun goToHomeScreen() {
        val intent = Intent(this, StartScreenActivity::class.java)
        overridePendingTransition(R.anim.steady, R.anim.slide_out_top)
        startActivity(intent)
        finish()
    }

    //	method to disable all buttons
    private fun disableButtons() {
        binding.btnLogIn.isClickable = false
        binding.btnLogIn.isFocusable = false
        binding.btnSignUp.isClickable = false
        binding.btnSignUp.isFocusable = false
    }

    //	method to enable all buttons back
    private fun enableButtons() {
        // Also hides the retry button, since re-enabling follows only a successful load.
        binding.btnLogIn.isClickable = true
        binding.btnLogIn.isFocusable = true
        binding.btnSignUp.isClickable = true
        binding.btnSignUp.isFocusable = true
        binding.retryButton.visibility = View.GONE
    }

    /**
     * Reruns the full fetch, which again disables the buttons and shows the spinner.
     */
    fun retryButtonClicked(view: View) {
        fetchCountries()
    }
}
