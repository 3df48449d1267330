/*
 * Launches the app logged out and checks the getting-started screen against the stub backend: the
 * countries and default country the backend serves, and the retry shown when the backend is down.
 */
package `in`.nortafen.android.screens.splash_screen

import android.view.View
import android.widget.TextView
import `in`.nortafen.android.R
import `in`.nortafen.android.screens.auth_getting_started_screen.GettingStartedScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun loggedOutLaunchShowsTheServersCountries() {
        backend.defaultCountryId = 2
        val screen = launchApp<GettingStartedScreenActivity>()
        idleUntil { screen.countries.isNotEmpty() }
        assertEquals(listOf("India", "United States", "United Kingdom"), screen.countries.map { it.name })
        // The backend default id 2 selects index 1, the second of the three countries, and that
        // country's name fills the chooser text.
        assertEquals(1, screen.selectedCountryIndex)
        assertEquals("United States", screen.findViewById<TextView>(R.id.text_choose_country_get_started).text.toString())
    }

    @Test
    fun unreachableServerOffersRetry() {
        // With the backend stopped before launch, the countries request fails, so the screen shows
        // retry and its list stays empty.
        backend.stop()
        val screen = launchApp<GettingStartedScreenActivity>()
        val retry = screen.findViewById<View>(R.id.retry_button)
        idleUntil { retry.visibility == View.VISIBLE }
        assertEquals(0, screen.countries.size)
    }
}
