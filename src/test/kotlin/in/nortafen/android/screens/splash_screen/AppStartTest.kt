package `in`.nortafen.android.screens.splash_screen

import android.view.View
import `in`.nortafen.android.screens.auth_getting_started_screen.GettingStartedScreenActivity
import `in`.nortafen.android.testing.idleUntil
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    private fun launchGettingStarted(): GettingStartedScreenActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(GettingStartedScreenActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(GettingStartedScreenActivity::class.java, next).setup().get()
    }

    @Test
    fun loggedOutLaunchShowsTheServersCountries() {
        backend.defaultCountryId = 2
        val screen = launchGettingStarted()
        idleUntil { screen.countries.isNotEmpty() }
        assertEquals(listOf("India", "United States", "United Kingdom"), screen.countries.map { it.name })
        assertEquals(1, screen.selectedCountryIndex)
        assertEquals("United States", screen.findViewById<android.widget.TextView>(
            `in`.nortafen.android.R.id.text_choose_country_get_started).text.toString())
    }

    @Test
    fun unreachableServerOffersRetry() {
        backend.stop()
        val screen = launchGettingStarted()
        val retry = screen.findViewById<View>(`in`.nortafen.android.R.id.retry_button)
        idleUntil { retry.visibility == View.VISIBLE }
        assertEquals(0, screen.countries.size)
    }
}
