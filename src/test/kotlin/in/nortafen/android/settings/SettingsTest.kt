/*
 * Robolectric tests that drive the settings, about, sign-up terms and profile-edit screens against
 * a local stub backend, then check both the views and the backend's recorded state. Each test
 * either logs in or stays signed out, launches the app, and clicks views. It follows each launched
 * intent with nextStarted and startActivity, and waits on asynchronous work with idleUntil. The
 * backend is built per test instance and stopped after each test, so catalogue, account and
 * profile changes made by one test never reach another.
 */
package `in`.nortafen.android.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import `in`.nortafen.android.R
import `in`.nortafen.android.home.items
import `in`.nortafen.android.home.recycler
import `in`.nortafen.android.home.scrollerTitles
import `in`.nortafen.android.home.tab
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.about_screen.AboutScreenActivity
import `in`.nortafen.android.screens.auth_getting_started_screen.GettingStartedScreenActivity
import `in`.nortafen.android.screens.auth_signup_screen.SignUpScreenActivity
import `in`.nortafen.android.screens.change_country_screen.ChangeCountryScreenActivity
import `in`.nortafen.android.screens.profile_edit_screen.EditProfileActivity
import `in`.nortafen.android.screens.settings_screen.SettingsScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenHomeFragment
import `in`.nortafen.android.screens.start_screen.StartScreenUserProfileFragment
import `in`.nortafen.android.screens.web_view_screen.WebViewScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import stubserver.Catalogue

/**
 * JUnit creates a new instance for every test method, so each test gets its own backend from the
 * field initializer.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = startBackend()
    /**
     * Used for User.current and the content resolver, which read the state the screens themselves
     * wrote.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stop()

    /**
     * Logs in first so the home shell opens signed in, clicks the item by id, then starts whatever
     * activity that click launched; T comes from the caller's type argument.
     */
    private fun <T : Activity> fromDrawer(id: Int): T {
        backend.logIn()
        val home = launchApp<StartScreenActivity>()
        home.findViewById<View>(id).performClick()
        return startActivity(nextStarted(home))
    }

    /**
     * Converts to String so the text compares directly with literals; the view must be a TextView
     * or the typed lookup fails.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The row at [position] once the list lays it out; null while it has not arrived. */
    private fun RecyclerView.rowOrNull(position: Int): View? {
        // Forces a measure and layout pass on each call so the adapter binds holders for positions
        // inside the 1000 by 2000 bounds; without it findViewHolderForAdapterPosition keeps
        // returning null.
        measure(0, 0); layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * For rows that must already be present; throws instead of returning null.
     */
    private fun RecyclerView.row(position: Int) = rowOrNull(position)!!

    /**
     * Covers the settings country display, paging in the country chooser, and the saved country
     * triggering a reload of the home and profile tabs.
     */
    @Test
    fun settingsShowTheCountryAndAChangedCountryIsSavedAndReloadsThePricedTabs() {
        val account = backend.logIn()
        val home = launchApp<StartScreenActivity>()
        // Waits for the home tab's first load, so the later Geography check can only pass through
        // a refetch.
        idleUntil { scrollerTitles(items(home.tab<StartScreenHomeFragment>())).isNotEmpty() }
        home.findViewById<View>(R.id.nav_settings).performClick()
        val settings = startActivity<SettingsScreenActivity>(nextStarted(home))
        idleUntil { settings.text(R.id.tv_country_name) == "India" }
        // Checks only the prefix, since the version number itself varies.
        assertTrue(settings.text(R.id.tv_app_version).startsWith("App version"))
        // Two per page splits the three countries: the first page fills rows 0 and 1, and
        // itemCount reaches 3 only after the second page.
        backend.profile.perPage = 2
        // The click goes to the country name's parent row, which holds the handler, rather than to
        // the text view itself.
        val chooser = startActivity<ChangeCountryScreenActivity>(
            settings.findViewById<View>(R.id.tv_country_name).let { (it.parent as View).performClick(); nextStarted(settings) })
        val list = chooser.findViewById<RecyclerView>(R.id.recyclerview_country)
        // The second page loads when the list's end shows.
        idleUntil { list.rowOrNull(0); list.adapter!!.itemCount == 3 && list.rowOrNull(2)?.findViewById<TextView?>(R.id.item_country) != null }
        // Prices follow the country: the open home shell's home and profile tabs fetch their lists again.
        backend.catalogue.categories.add(Catalogue.Category(50, "Geography"))
        // Seeded before the country is chosen, so only a fetch made after the change can return
        // the new category; its price amount is 0.
        backend.catalogue.courses.add(Catalogue.Course(50, "maps", "Maps", 50, mutableListOf(Catalogue.Price(50, "Lifetime access", 0))))
        // Grants the account access to the new course, keyed by its id, so the course is offered
        // as owned.
        backend.catalogue.access.getOrPut(account.id) { mutableSetOf() }.add("course:50")
        // Row 2 is the third country; the backend is expected to store country id 3 for it.
        list.row(2).performClick()
        idleUntil { chooser.isFinishing }
        assertEquals(3, backend.accounts.accounts.single().countryId)
        // Passes only once the still-open home tab has fetched its list again.
        idleUntil { "Geography" in scrollerTitles(items(home.tab<StartScreenHomeFragment>())) }
        idleUntil { scrollerTitles(items(home.tab<StartScreenUserProfileFragment>())).isNotEmpty() }
    }

    /**
     * A failed load shows the retry holder, a later retry succeeds, and logout clears both the
     * local user and the server login.
     */
    @Test
    fun settingsRetryAFailedLoadAndLogOutEndsTheSession() {
        val settings = fromDrawer<SettingsScreenActivity>(R.id.nav_settings)
        idleUntil { settings.text(R.id.tv_country_name) == "India" }
        // An id the settings load is expected to fail on, which makes the retry holder appear.
        backend.accounts.accounts.single().countryId = 99
        settings.findViewById<View>(R.id.retryButton).performClick()
        idleUntil { settings.findViewById<View>(R.id.rl_retry_holder).visibility == View.VISIBLE }
        // Restored before the second retry, so that load succeeds and shows the new country.
        backend.accounts.accounts.single().countryId = 2
        settings.findViewById<View>(R.id.retryButton).performClick()
        idleUntil { settings.text(R.id.tv_country_name) == "United States" }
        // Logout is found by its visible text, a case-insensitive containment match; single()
        // asserts exactly one view matches.
        val logout = ArrayList<View>().also { settings.window.decorView.findViewsWithText(it, settings.getString(R.string.settings_screen_logout), View.FIND_VIEWS_WITH_TEXT) }
        logout.single().performClick()
        assertEquals(GettingStartedScreenActivity::class.java.name, nextStarted(settings).component!!.className)
        assertNull(User.current(app))
        // The login record is kept but marked inactive.
        assertEquals(false, backend.accounts.logins.single().active)
    }

    /**
     * The privacy page loads from the backend's loopback host with the "app" bridge attached, and
     * the bridge stops acting once the page moves to another host.
     */
    @Test
    fun aboutOpensEachPageOnTheUsersSiteWithTheJsBridge() {
        val about = fromDrawer<AboutScreenActivity>(R.id.nav_about)
        about.findViewById<View>(R.id.ll_privacy_policy).performClick()
        val page = startActivity<WebViewScreenActivity>(nextStarted(about))
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("http://127.0.0.1/privacy-policy", shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("app") as WebViewScreenActivity.WebViewJavaScriptInterface
        bridge.openDialerWithNumber("12345")
        // The dialer intent carries the number as tel: data.
        assertEquals("tel:12345", nextStarted(page).dataString)
        // A link followed to another site leaves that site's pages without the bridge.
        web.loadUrl("https://elsewhere.example/page")
        bridge.openDialerWithNumber("12345")
        // No intent at all is launched once the loaded URL is on another host.
        assertNull(shadowOf(page).nextStartedActivity)
    }

    /** The About screen that the "Terms" link of a signed-out sign-up opens. */
    private fun aboutFromSignUpsTermsLink(): AboutScreenActivity {
        // No logIn call, so the app starts signed out on the getting-started screen.
        val start = launchApp<GettingStartedScreenActivity>()
        // Sign-up is opened only after the country list has loaded.
        idleUntil { start.countries.isNotEmpty() }
        start.findViewById<View>(R.id.btn_signUp).performClick()
        val signUp = startActivity<SignUpScreenActivity>(nextStarted(start))
        val terms = signUp.findViewById<TextView>(R.id.tvTermsAndPolicy)
        val text = terms.text as Spanned
        // Picks the clickable span that starts at the first "Terms" in the text; first throws if
        // no span starts there.
        text.getSpans(0, text.length, ClickableSpan::class.java).first { text.getSpanStart(it) == text.indexOf("Terms") }.onClick(terms)
        return startActivity(nextStarted(signUp))
    }

    @Test
    fun signUpsTermsLinkOpensTheTermsPage() {
        val about = aboutFromSignUpsTermsLink()
        // The About screen forwards straight to the web view with the page address in the "url"
        // extra, then finishes itself.
        assertEquals("https://www.app.example/terms-and-conditions", nextStarted(about).getStringExtra("url"))
        assertTrue(about.isFinishing)
    }

    @Test
    fun theTermsPageBridgeOpensTheMailChooserForASignedOutUser() {
        val about = aboutFromSignUpsTermsLink()
        val page = startActivity<WebViewScreenActivity>(nextStarted(about))
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("app") as WebViewScreenActivity.WebViewJavaScriptInterface
        // The mail intent arrives wrapped in a chooser, so the address is read from EXTRA_INTENT
        // below.
        bridge.mailTo("help@app.example", "Feedback")
        val chooser = nextStarted(page)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!
        assertEquals("mailto" to "help@app.example", mail.scheme to mail.schemeSpecificPart)
    }

    /** The edit screen, opened by tapping the user's card on the profile tab. */
    private fun editProfile(): EditProfileActivity {
        val home = launchApp<StartScreenActivity>()
        // Switching tabs through the bottom navigation puts the profile fragment in place before
        // its list is read.
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = StartScreenActivity.TAB_PROFILE
        // Row 0 of the profile list is the user's card.
        home.tab<StartScreenUserProfileFragment>().recycler().row(0).findViewById<View>(R.id.rl_main_holder).performClick()
        return startActivity(nextStarted(home))
    }

    @Test
    fun editProfileSavesTheNameAndRefusesAnEmptyOne() {
        backend.logIn()
        val edit = editProfile()
        // An empty name sets an error on the field and the screen stays open.
        edit.type(R.id.editText_fullName, "")
        edit.findViewById<View>(R.id.btn_update).performClick()
        assertEquals(edit.getString(R.string.edit_profile_error_name_required), edit.findViewById<EditText>(R.id.editText_fullName).error.toString())
        edit.type(R.id.editText_fullName, "Asha R. Rao")
        edit.findViewById<View>(R.id.btn_update).performClick()
        idleUntil { edit.isFinishing }
        // The new name must reach both the server record and the locally cached user.
        assertEquals("Asha R. Rao", backend.accounts.accounts.single().fullName)
        assertEquals("Asha R. Rao", User.current(app)!!.fullName)
    }

    @Test
    fun editProfileUploadsAPickedPictureIntoTheUsersImage() {
        backend.logIn()
        val edit = editProfile()
        // The user record carries its profile image, so the picture chooser shows.
        edit.findViewById<View>(R.id.rl_pic_chooser).also { assertTrue(it.isShown) }.performClick()
        // The chooser is started for a result, so the test answers it through receiveResult below.
        val pick = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Arbitrary bytes; the upload must deliver them unchanged.
        val picture = byteArrayOf(-119, 80, 78, 71, 1, 2, 3)
        val uri = Uri.parse("content://in.nortafen.test.files/picked/me.png")
        // Registers the stream so the content resolver returns these bytes when the screen opens
        // the URI.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(picture))
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Waits until the cached user holds an uploaded image URL, which marks the upload as
        // finished.
        idleUntil { User.current(app)!!.profileImage!!.originalImageUrl != null }
        val image = backend.profile.images.single()
        assertArrayEquals(picture, image.bytes)
        // Expects the stored name to match the picked URI's last segment, with version 1 for this
        // first upload.
        assertEquals("me.png" to 1, image.fileName to image.version)
    }

    @Test
    fun changePasswordChecksTheFieldsAndTheCurrentPassword() {
        backend.logIn()
        val edit = editProfile()
        edit.findViewById<View>(R.id.ll_change_password).performClick()
        // The dialog shows asynchronously; this waits until its button exists.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_changePassword) != null }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        fun fill(current: String, new: String, confirm: String) {
            dialog.findViewById<EditText>(R.id.editText_currentPassword).setText(current)
            dialog.findViewById<EditText>(R.id.editText_newPassword).setText(new)
            dialog.findViewById<EditText>(R.id.editText_confirmNewPassword).setText(confirm)
            dialog.findViewById<View>(R.id.button_changePassword).performClick()
        }
        // Returns null when the layout shows no error.
        fun error(id: Int) = dialog.findViewById<TextInputLayout>(id).error?.toString()
        fill("secret-1", "new-secret", "other-secret")
        // Asserted right after the click with no wait, so this check runs synchronously in the
        // dialog.
        assertEquals("Must match with new password", error(R.id.tl_confirmNewPassword))
        fill("wrong-pass", "new-secret", "new-secret")
        // The wrong current password is reported only after a server round trip, hence the wait.
        idleUntil { error(R.id.tl_currentPassword) != null }
        assertEquals("The current password is wrong", error(R.id.tl_currentPassword))
        // The current password here is expected to match the one logIn set up.
        fill("secret-1", "new-secret", "new-secret")
        idleUntil { backend.accounts.accounts.single().password == "new-secret" }
    }
}
