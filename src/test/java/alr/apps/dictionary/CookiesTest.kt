/*
 * Covers the first-start cookies dialog on the launcher activity. Accepting writes the consent
 * keys and moves on to MainActivity. Denying finishes without starting anything or saving. Reading
 * opens an https page while the dialog stays up. A stored acceptance skips the dialog on a later
 * start.
 */
package alr.apps.dictionary

import alr.apps.dictionary.utils.core.PreferenceHelper
import alr.apps.dictionary.view.ui.activities.main.MainActivity
import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class CookiesTest {

    /**
     * This is the store the app writes consent into; the tests read its raw keys and values
     * directly.
     */
    private val prefs = PreferenceHelper.preferences

    private fun clickInDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(id).performClick()
        AppStart.settle()
    }

    @Test
    fun acceptSavesTheChoiceAndOpensTheMainScreen() {
        val splash = AppStart.launch().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(splash.getString(R.string.dialogCookies_tvMessage),
            dialog.findViewById<TextView>(R.id.cookies_dialog_message).text.toString())

        clickInDialog(R.id.cookies_button_accept)

        // Accept writes four keys, and the string value is compared exactly as stored.
        assertTrue(prefs.getBoolean("cookies_accepted", false))
        assertEquals(1, prefs.getInt("gad_rdp", 0))
        assertEquals("1YNY", prefs.getString("IABUSPrivacy_String", null))
        assertEquals(1, prefs.getInt("gad_has_consent_for_cookies", 0))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun exitEndsTheTask() {
        val splash = AppStart.launch().get()
        clickInDialog(R.id.cookies_button_deny)

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(prefs.getBoolean("cookies_accepted", false))
    }

    @Test
    fun readOpensThePrivacyPageAndKeepsTheDialog() {
        val splash = AppStart.launch().get()
        clickInDialog(R.id.cookies_button_read)

        val browser = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith("https://"))
        // Reading must not dismiss the dialog, so the user can still answer after coming back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aLaterStartSkipsTheDialog() {
        // Marks acceptance before the launch, so the splash goes straight to MainActivity and
        // ShadowDialog never records a dialog.
        PreferenceHelper().cookiesWasAccepted()
        val splash = AppStart.launch().get()

        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
