package `in`.nortafen.android.course

import `in`.nortafen.android.catalogue.next
import `in`.nortafen.android.catalogue.tap
import `in`.nortafen.android.catalogue.text
import `in`.nortafen.android.screens.collection_show_screen.CollectionShowScreenActivity
import `in`.nortafen.android.screens.start_screen.StartScreenActivity
import `in`.nortafen.android.testing.launchApp
import `in`.nortafen.android.testing.logIn
import `in`.nortafen.android.testing.startBackend
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h4000dp")
class CourseTest {
    private val backend = startBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun collectionPageListsItsCourses() {
        backend.logIn()
        val home = launchApp<StartScreenActivity>()
        home.tap("Physics Complete")
        val page = next<CollectionShowScreenActivity>(home)
        page.text("Mechanics Basics"); page.text("Thermodynamics")
    }
}
