/*
 * Runs the account screens end to end under Robolectric against a fake backend started for each
 * test. It covers getting started, sign-up, log-in, forgot password by email and by mobile,
 * upgrading a legacy login at launch, and the device limit. Tests click real views, follow each
 * launched intent with nextStarted and startActivity, and check the screens together with the
 * backend's accounts, logins and OTP outbox. User.current(app) tells whether a session was stored.
 * The private helpers wrap clicking, typing, reading dialogs and laying out list rows so each test
 * reads as user steps.
 */
package `in`.nortafen.android.accounts

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import `in`.nortafen.android.R
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.auth_forgot_password_enter_email_screen.ForgotPasswordEmailScreenActivity
import `in`.nortafen.android.screens.auth_forgot_password_enter_mobile_screen.ForgotPasswordEnterMobileScreenActivity
import `in`.nortafen.android.screens.auth_forgot_password_selector_screen.ForgotPasswordSelectionScreenActivity
import `in`.nortafen.android.screens.auth_getting_started_screen.GettingStartedScreenActivity
import `in`.nortafen.android.screens.auth_login_screen.LoginScreenActivity
import `in`.nortafen.android.screens.auth_signup_screen.SignUpScreenActivity
import `in`.nortafen.android.screens.splash_screen.SplashScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.screens.too_many_devices_screen.TooManyDevicesScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.nextStarted
import `in`.nortafen.android.testing.startActivity
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    /**
     * JUnit creates a new test instance for every test method, so each test gets its own backend,
     * and stop shuts it down afterwards.
     */
    private val backend = startBackend()
    /**
     * This is a getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stop()

    /**
     * Returns only once the country list is non-empty, so country rows exist before any test taps
     * them.
     */
    private fun gettingStarted() = launchApp<GettingStartedScreenActivity>().also { s -> idleUntil { s.countries.isNotEmpty() } }

    /**
     * nextStarted gives the intent that the click launched from this activity, and startActivity
     * brings that intent up as T.
     */
    private fun <T : Activity> clickTo(from: Activity, view: View): T {
        view.performClick()
        return startActivity(nextStarted(from))
    }

    private fun <T : Activity> clickTo(from: Activity, id: Int): T = clickTo(from, from.findViewById(id))

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /** The message of the latest alert, once it reads [expected] (or what it reads after the wait). */
    private fun dialogMessage(expected: String): String {
        // Returns null when there is no dialog or the dialog has no message view.
        fun message() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        // A timed-out wait is swallowed, so the caller's assertEquals shows what the dialog really
        // said rather than a timeout. With no dialog at all, the result is an empty string.
        runCatching { idleUntil(5_000) { message() == expected } }
        return message().orEmpty()
    }

    private fun RecyclerView.row(position: Int): View {
        // Measuring and laying out the list at 1000 by 2000 pixels makes it create holders for the
        // rows that fit. A position outside that area has no holder, and the !! throws.
        measure(0, 0); layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun logInScreen(): LoginScreenActivity = clickTo(gettingStarted(), R.id.btn_logIn)

    @Test
    fun gettingStartedShowsTheSliderAndTheSheetPicksTheCountry() {
        val screen = gettingStarted()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.view_pager).visibility)
        screen.findViewById<View>(R.id.constraint_choose_country).performClick()
        // Idling the main looper runs the posted work that opens the country sheet before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerview_country).row(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("United Kingdom", screen.findViewById<TextView>(R.id.text_choose_country_get_started).text.toString())
        val login = clickTo<LoginScreenActivity>(screen, R.id.btn_logIn)
        assertEquals("United Kingdom", login.findViewById<TextView>(R.id.text_choose_country_login).text.toString())
    }

    @Test
    fun signUpMakesTheNewUserLiveAndOpensHome() {
        val signUp = clickTo<SignUpScreenActivity>(gettingStarted(), R.id.btn_signUp)
        val form = signUp.window.decorView
        form.type(R.id.editText_fullName, "Ravi Kumar")
        form.type(R.id.editText_email, "ravi@example.com")
        form.type(R.id.editText_password, "secret-9")
        form.click(R.id.btn_signUp)
        assertEquals(StartScreenActivity::class.java.name, nextStarted(signUp).component!!.className)
        assertEquals("Ravi Kumar", User.current(app)!!.fullName)
        assertEquals("ravi@example.com", backend.accounts.accounts.single().email)
    }

    @Test
    fun signUpWithAnEmptyNameShowsTheServersError() {
        val signUp = clickTo<SignUpScreenActivity>(gettingStarted(), R.id.btn_signUp)
        signUp.window.decorView.type(R.id.editText_email, "ravi@example.com")
        signUp.window.decorView.type(R.id.editText_password, "secret-9")
        signUp.window.decorView.click(R.id.btn_signUp)
        assertEquals("Please enter your name", dialogMessage("Please enter your name"))
        assertNull(User.current(app))
    }

    @Test
    fun logInWithTheRightPasswordOpensHomeAndAWrongOneShowsTheError() {
        backend.accounts.createAccount("Asha Rao", "asha@example.com", "", 1, "secret-1")
        val login = logInScreen()
        val form = login.window.decorView
        form.type(R.id.et_login_details, "asha@example.com")
        form.type(R.id.et_password, "wrong-pass")
        form.click(R.id.btn_login)
        // After the wrong password is rejected, the same form is reused; only the password field
        // is retyped before logging in again.
        assertEquals("Invalid login or password", dialogMessage("Invalid login or password"))
        assertNull(User.current(app))
        form.type(R.id.et_password, "secret-1")
        form.click(R.id.btn_login)
        assertEquals(StartScreenActivity::class.java.name, nextStarted(login).component!!.className)
        assertEquals(backend.accounts.logins.single().id, User.current(app)!!.loginId)
    }

    /** Sets a new password in the reset dialog that a right OTP opens; home follows. */
    private fun resetPasswordTo(screen: Activity, password: String) {
        // The reset dialog opens only after the OTP is verified, so this waits until its
        // change-password button exists.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.button_changePassword) != null }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.type(R.id.editText_newPassword, password)
        dialog.type(R.id.editText_confirmNewPassword, password)
        dialog.click(R.id.button_changePassword)
        assertEquals(StartScreenActivity::class.java.name, nextStarted(screen).component!!.className)
        // single() also checks that the reset changed the existing account and did not create
        // another one.
        assertEquals(password, backend.accounts.accounts.single().password)
        assertEquals("Asha Rao", User.current(app)!!.fullName)
    }

    /** The forgot-password-by-email screen once an OTP was sent to [address] and its verification page shows. */
    private fun emailOtpPage(address: String): ForgotPasswordEmailScreenActivity {
        val login = logInScreen()
        val selector = clickTo<ForgotPasswordSelectionScreenActivity>(login, R.id.btn_forgotPassword)
        // The email option is taken by position, as child 1 of the content view's first child, so
        // a layout change there would make this tap a different view.
        val email = clickTo<ForgotPasswordEmailScreenActivity>(selector, (selector.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1))
        val sender = email.forgotPasswordEnterEmailScreenFragment!!.requireView()
        sender.type(R.id.editTextInputData, address)
        sender.click(R.id.btnAction)
        idleUntil { email.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem == 1 }
        return email
    }

    @Test
    fun forgotPasswordByEmailRejectsAWrongOtpThenResetsThePassword() {
        backend.accounts.createAccount("Asha Rao", "asha@example.com", "", 1, "secret-1")
        val email = emailOtpPage("asha@example.com")
        val verifier = email.forgotPasswordEmailOtpVertificationScreenFragment!!.requireView()
        // A fixed wrong OTP goes first and must leave no stored user. The right OTP is then read
        // from the backend's outbox for the same address.
        verifier.type(R.id.et_otp, "000000")
        verifier.click(R.id.btnAction)
        assertEquals("Wrong OTP. Please try again.", dialogMessage("Wrong OTP. Please try again."))
        assertNull(User.current(app))
        verifier.type(R.id.et_otp, backend.accounts.outbox.getValue("asha@example.com"))
        verifier.click(R.id.btnAction)
        resetPasswordTo(email, "new-secret")
    }

    @Test
    fun aResendOtpTheServerRefusesClosesItsWaitAndLetsTheOtpBeTypedAgain() {
        val account = backend.accounts.createAccount("Asha Rao", "asha@example.com", "", 1, "secret-1")
        val verifier = emailOtpPage("asha@example.com").forgotPasswordEmailOtpVertificationScreenFragment!!.requireView()
        // The address changes meanwhile: the server knows no account with the one the OTP is resent to.
        account.email = "asha.rao@example.com"
        // Moving the main looper 60 seconds ahead lets the resend wait run out, so the resend
        // button is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        verifier.findViewById<View>(R.id.btn_resend_otp).also { assertTrue(it.isShown) }.performClick()
        assertEquals("Failed to send OTP. Please try again later.", dialogMessage("Failed to send OTP. Please try again later."))
        // Exactly one dialog still showing means the resend's wait dialog was closed and only the
        // error alert is left.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertTrue(verifier.findViewById<EditText>(R.id.et_otp).isEnabled)
    }

    @Test
    fun forgotPasswordByMobileResetsThePassword() {
        backend.accounts.createAccount("Asha Rao", "", "9876543210", 1, "secret-1")
        val login = logInScreen()
        val selector = clickTo<ForgotPasswordSelectionScreenActivity>(login, R.id.btn_forgotPassword)
        // The mobile option is child 2, picked by position just as in emailOtpPage.
        val mobile = clickTo<ForgotPasswordEnterMobileScreenActivity>(selector, (selector.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2))
        val sender = mobile.forgotPasswordEnterMobileScreenFragment!!.requireView()
        sender.type(R.id.editTextInputData, "9876543210")
        sender.click(R.id.btnAction)
        // This waits for both the OTP to reach the outbox and the pager to move, because the OTP
        // is read from the outbox right afterwards.
        idleUntil { backend.accounts.outbox.isNotEmpty() && mobile.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem == 1 }
        val verifier = mobile.forgotPasswordMobileOtpVerificationScreenFragment!!.requireView()
        // For a mobile number the outbox key is not the bare number, unlike the email case, where
        // the plain address is the key.
        verifier.type(R.id.et_otp, backend.accounts.outbox.getValue("1:9876543210"))
        verifier.click(R.id.btnAction)
        resetPasswordTo(mobile, "new-secret")
    }

    @Test
    fun aLegacyLoginIsUpgradedAtLaunch() {
        val account = backend.accounts.createAccount("Asha Rao", "asha@example.com", "", 1, "secret-1")
        // Saves a user parsed from the backend's JSON for this account without going through
        // log-in. Launching the splash screen must then replace it with a user tied to the single
        // backend login.
        Gson().fromJson(backend.accounts.userJson(account, null), User::class.java).setUserAsLiveUser(app)
        // Robolectric's setup() takes the activity through create, start and resume.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        assertEquals(StartScreenActivity::class.java.name, nextStarted(splash).component!!.className)
        assertEquals(backend.accounts.logins.single().id, User.current(app)!!.loginId)
    }

    @Test
    fun aLoginLoggedOutElsewhereEndsTheSessionAtLaunch() {
        backend.logIn()
        // The only login is ended on the backend before launch, so the home screen must go back to
        // getting started and clear the stored user.
        backend.accounts.logins.single().active = false
        val home = launchApp<StartScreenActivity>()
        assertEquals(GettingStartedScreenActivity::class.java.name, nextStarted(home).component!!.className)
        assertNull(User.current(app))
    }

    /** Logs in over the limit of one device: the app opens the too-many-devices screen with the server's title shown. */
    private fun tooManyDevicesScreen(): TooManyDevicesScreenActivity {
        // With a limit of 1 and a login already made on another device, this log-in becomes the
        // second one and goes over the limit.
        backend.accounts.maxLogins = 1
        val account = backend.accounts.createAccount("Asha Rao", "asha@example.com", "", 1, "secret-1")
        backend.accounts.createLogin(account, "Other phone")
        val login = logInScreen()
        login.window.decorView.type(R.id.et_login_details, "asha@example.com")
        login.window.decorView.type(R.id.et_password, "secret-1")
        login.window.decorView.click(R.id.btn_login)
        // Log-in opens the start screen first, and the start screen then opens the
        // too-many-devices screen.
        val home = startActivity<StartScreenActivity>(nextStarted(login))
        val screen = startActivity<TooManyDevicesScreenActivity>(nextStarted(home))
        screen.text("You are logged in on 2 devices; at most 1 are allowed")
        return screen
    }

    /** Taps "Log out" on the other device's row. */
    private fun TooManyDevicesScreenActivity.logOutOtherPhone() {
        val list = findViewById<RecyclerView>(R.id.rvLogins)
        // Two rows are expected: this device and the other phone.
        idleUntil { list.adapter!!.itemCount == 2 }
        // A row's device name is read from the first child of the logout holder's parent. single()
        // fails unless exactly one row is the other phone.
        val other = (0..1).map { list.row(it) }.single { (it.findViewById<ViewGroup>(R.id.llLogout).parent as ViewGroup).let { p -> (p.getChildAt(0) as TextView).text == "Other phone" } }
        other.findViewById<ViewGroup>(R.id.llLogout).getChildAt(0).performClick()
    }

    @Test
    fun tooManyDevicesLogsOutAnotherDeviceAndContinues() {
        val screen = tooManyDevicesScreen()
        val list = screen.findViewById<RecyclerView>(R.id.rvLogins)
        screen.logOutOtherPhone()
        // The count text is checked only after the list is down to one row.
        idleUntil { list.adapter!!.itemCount == 1 }
        screen.text("You are logged in on 1 devices; at most 1 are allowed")
        screen.findViewById<ViewGroup>(R.id.llContinueButton).getChildAt(0).performClick()
        assertEquals(SplashScreenActivity::class.java.name, nextStarted(screen).component!!.className)
        // Logins keep their creation order: the other phone's login, made first, is now inactive,
        // and this device's login stays active.
        assertEquals(listOf(false, true), backend.accounts.logins.map { it.active })
    }

    @Test
    fun aLoginEndedElsewhereWhileTooManyDevicesIsOpenEndsTheSession() {
        val screen = tooManyDevicesScreen()
        // The last login, this device's own, is ended on the backend before the tap. The app must
        // then go to getting started and clear the stored user.
        backend.accounts.logins.last().active = false
        screen.logOutOtherPhone()
        assertEquals(GettingStartedScreenActivity::class.java.name, nextStarted(screen).component!!.className)
        assertNull(User.current(app))
    }
}
