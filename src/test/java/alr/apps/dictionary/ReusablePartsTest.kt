/*
 * Tests three shared UI pieces hosted in a launched main activity: the privacy pop-up, the
 * confirmation dialog fragment and the web view base fragment. The dialog tests read what is shown
 * through ShadowDialog. The web view test calls the fragment's WebViewClient directly with
 * hand-built requests. It then checks the intents the activity started and how back presses are
 * split between the page history and the exit dialog.
 */
package alr.apps.dictionary

import alr.apps.dictionary.view.ui.activities.main.MainActivity
import alr.apps.dictionary.view.ui.dialogs.GenericConfirmationDialog
import alr.apps.dictionary.view.ui.dialogs.PrivacyPolicyPopUp
import alr.apps.dictionary.view.ui.fragments.base.BaseWebViewFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class ReusablePartsTest {

    private val main: MainActivity = AppStart.launchMain().get()

    /**
     * A minimal subclass of the base web view fragment; it supplies only these two values, with
     * the local page as its start URL.
     */
    class PageFragment : BaseWebViewFragment() {
        override val logTag = "PageFragment"
        override val localUrl = "file:///android_asset/www/index.html"
    }

    @Test
    fun thePrivacyPopUpLoadsThePageAndCloses() {
        PrivacyPolicyPopUp(main).show()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("https://dictionary-app.example/privacy/", shadowOf(dialog.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        dialog.findViewById<android.view.View>(R.id.close_button).performClick()
        assertFalse(dialog.isShowing)
    }

    /**
     * Shows a new dialog whose callbacks append to outcome, then returns the latest shown dialog,
     * which is this one.
     */
    private fun confirmation(arguments: Bundle, outcome: MutableList<String>): android.app.Dialog {
        GenericConfirmationDialog().apply {
            this.arguments = arguments
            onConfirm = { outcome += "confirmed" }
            onCancel = { outcome += "cancelled" }
        }.show(main.supportFragmentManager, "Confirm")
        AppStart.settle()
        return ShadowDialog.getLatestDialog()
    }

    private fun android.app.Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theConfirmationDialogShowsItsArgumentsAndRunsTheChosenCallback() {
        val outcome = mutableListOf<String>()
        val asked = confirmation(bundleOf("MESSAGE" to "Remove it?", "CONFIRM_TEXT" to "Remove", "CANCEL_TEXT" to "Keep"), outcome)
        assertEquals(listOf("Remove it?", "Remove", "Keep"),
            listOf(asked.text(R.id.dialog_message), asked.text(R.id.button_positive), asked.text(R.id.button_negative)))
        asked.findViewById<android.view.View>(R.id.button_positive).performClick()
        assertFalse(asked.isShowing)

        // An empty Bundle shows the defaults: no message, with Confirm and Cancel as the button
        // labels.
        val plain = confirmation(Bundle(), outcome)
        assertEquals(listOf("", "Confirm", "Cancel"),
            listOf(plain.text(R.id.dialog_message), plain.text(R.id.button_positive), plain.text(R.id.button_negative)))
        plain.findViewById<android.view.View>(R.id.button_negative).performClick()
        // One list gathers both dialogs' outcomes, so this order shows the positive button ran
        // only onConfirm and the negative one only onCancel.
        assertEquals(listOf("confirmed", "cancelled"), outcome)
    }

    /**
     * A main-frame GET request with a user gesture, no redirect and no headers, enough to call the
     * client's override check directly.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aWebViewFragmentKeepsAssetPagesSharesVersesOpensLinksOutsideAndGoesBackFirst() {
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        // The page fragment replaces the current screen inside the nav host's child fragment
        // manager; commitNow makes its web view exist before the next line looks it up.
        host.childFragmentManager.beginTransaction().replace(R.id.fragmentContainerView, PageFragment()).commitNow()
        val webView = main.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).lastLoadedUrl)

        // False keeps asset pages in the web view. True means the client handled the link itself:
        // a share link becomes a chooser carrying its decoded verses text, and an https link opens
        // in an outside activity.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("file:///android_asset/www/next.html")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("share://verse?verses=Light%20upon%20light")))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Light upon light", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/page")))
        assertEquals(Uri.parse("https://example.org/page"), shadowOf(main).nextStartedActivity.data)

        shadowOf(webView).pushEntryToHistory("file:///android_asset/www/index.html")
        shadowOf(webView).pushEntryToHistory("file:///android_asset/www/next.html")
        // With two history entries, the first back goes to the previous page and shows no exit
        // dialog. The second back must leave goBack at one call and reach the activity's exit
        // dialog, since only one entry is left.
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertNull(main.supportFragmentManager.findFragmentByTag("ExitDialog"))
        main.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue((main.supportFragmentManager.findFragmentByTag("ExitDialog") as DialogFragment).requireDialog().isShowing)
    }
}
