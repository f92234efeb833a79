/*
 * Runs the app's splash screen: it inflates the layout, builds its helpers, then either shows a
 * cookies and privacy dialog or, if the preference says the terms were already accepted, goes
 * straight to the accepted path. Choosing "stay" in the dialog also leads to that accepted path.
 * The accepted path starts the logo animation and then uses four check flags to choose between
 * loading ads through SplashFeatures and opening MainActivity at once. The flags are only ever set
 * to true within one activity instance. onDestroy stops the SplashFeatures timer and unregisters
 * the network callback.
 */
package alr.apps.dictionary.view.ui.activities.splash

import alr.apps.dictionary.databinding.ActivitySplashBinding
import alr.apps.dictionary.utils.Constants
import alr.apps.dictionary.utils.core.PreferenceHelper
import alr.apps.dictionary.utils.core.Utils
import alr.apps.dictionary.utils.debug.Debug
import alr.apps.dictionary.utils.network.NetworkHelper
import alr.apps.dictionary.view.ui.activities.main.MainActivity
import alr.apps.dictionary.view.ui.dialogs.CookiesPolicyDialog

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class Splash : AppCompatActivity() {
    private val debug: Debug by lazy { Debug(this::class.java.simpleName) }
    private lateinit var binding: ActivitySplashBinding
    private lateinit var splashFeatures: SplashFeatures
    private lateinit var dialogFragment: CookiesPolicyDialog
    private lateinit var preferenceHelper: PreferenceHelper
    private lateinit var networkHelper: NetworkHelper

    private var checkByAdsSetup = false
    private var checkByPreference = false
    private var checkByNetwork = false
    private var checkByRuns = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferenceHelper = PreferenceHelper()
        networkHelper = NetworkHelper(this)
        splashFeatures = SplashFeatures(this, this, binding)
        dialogFragment = CookiesPolicyDialog()
        if (preferenceHelper.cookiesPrivacyCheck()) {
            cookiesAlreadyAccepted()
        } else {
            showCookiesDialog()
        }
    }

    /**
     * Builds the four flags that gate ads. The setup flag is always true, so the result depends on
     * the other three. For example, with openCount 1 the runs flag stays false, so the all-true
     * test in cookiesAlreadyAccepted fails and MainActivity opens.
     */
    private fun checkList(): List<Boolean> {
        checkByAdsSetup = true
        // The infix Boolean and evaluates both sides; the check passes only when uniqueSession is
        // true and serviceStatus is false.
        if (preferenceHelper.uniqueSession and !preferenceHelper.serviceStatus) {
            checkByPreference = true
        }
        if (networkHelper.isNetworkAvailable()) {
            checkByNetwork = true
        }
        // A strict greater-than, so counts of 0 or 1 never pass this check.
        if (preferenceHelper.openCount > 1) {
            checkByRuns = true
        }
        val list = listOf(checkByAdsSetup, checkByPreference, checkByNetwork, checkByRuns)
        debug.ads("checkList() = $list | $checkByAdsSetup, $checkByPreference, $checkByNetwork, $checkByRuns")
        return list
    }

    private fun cookiesAlreadyAccepted() {
        debug.i("cookiesAccepted()")
        // Both entry paths record acceptance here, including the dialog's stay callback.
        preferenceHelper.cookiesWasAccepted()
        splashFeatures.startSplashLogoAnimation()
        // Ads are loaded only when every check passes; otherwise go straight to the main screen
        if (checkList().all { it }) {
            splashFeatures.checkConsentAndLoadAds()
        } else {
            startMainActivity()
        }
    }

    private fun showCookiesDialog() {
        dialogFragment.apply {
            // finishAndRemoveTask also drops the task from the recents list rather than just
            // closing this screen.
            onExit = {
                finishAndRemoveTask()
            }
            onStay = {
                cookiesAlreadyAccepted()
            }
            onLink = {
                Utils.openPrivacyPolicy(context = this@Splash)
            }
            // The dialog cannot be dismissed by back or by an outside tap, so the user must leave
            // it through its callbacks.
            setCancelable(false)
            show(supportFragmentManager, Constants.COOKIES_DIALOG_TAG)
        }
    }

    private fun startMainActivity() {
        debug.ads("startMainActivity(dryRunByFails)")
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing the splash means Back from MainActivity does not return here.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both helpers are assigned in onCreate before any branch, so they are set by the time
        // cleanup runs after a completed onCreate.
        splashFeatures.stopTimer()
        networkHelper.unregisterNetworkCallback()
    }
}
