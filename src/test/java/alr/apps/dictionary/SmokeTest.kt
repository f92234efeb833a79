package alr.apps.dictionary

import alr.apps.dictionary.view.ui.activities.splash.Splash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        val c = Robolectric.buildActivity(Splash::class.java).setup()
        println("DIALOG: " + ShadowDialog.getLatestDialog())
    }
}
