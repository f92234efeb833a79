/*
 * Wires the navigation drawer's item clicks. Three destination items navigate through the shared
 * NavController, while the share, rate and privacy items delegate to Utils helpers. Every handled
 * item first sends a click event with its condensed title and logs a verbose line, then returns
 * true; unknown ids return false. Navigation skips the current destination, uses fade animations
 * and closes the drawer shortly after through a main-thread handler.
 */
package alr.apps.dictionary.view.ui.drawer

import alr.apps.dictionary.R
import alr.apps.dictionary.utils.analytics.TrackAnalytics
import alr.apps.dictionary.utils.core.Utils
import alr.apps.dictionary.utils.debug.Debug

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import com.google.android.material.navigation.NavigationView

object DrawerMenu {

    private val debug by lazy { Debug(TAG) }
    /**
     * Declared after debug but read only through the lazy initializers, so it is already set when
     * debug or trackAnalytics is first built.
     */
    private val TAG = this.javaClass.simpleName
    private val handler = Handler(Looper.getMainLooper())
    private val trackAnalytics by lazy { TrackAnalytics(TAG) }

    fun setupDrawerMenu(
        navigationView: NavigationView,
        navController: NavController,
        drawerLayout: DrawerLayout,
        context: Context
    ) {
        navigationView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.namesFragment -> {
                    trackAnalytics.clickOn("${menuItem.titleCondensed}")
                    debug.v("${menuItem.itemId}")
                    navigateToDestination(navController, menuItem.itemId, drawerLayout)
                    true
                }
                R.id.memoryGameFragment -> {
                    trackAnalytics.clickOn("${menuItem.titleCondensed}")
                    debug.v("${menuItem.itemId}")
                    navigateToDestination(navController, menuItem.itemId, drawerLayout)
                    true
                }
                R.id.settingsFragment -> {
                    trackAnalytics.clickOn("${menuItem.titleCondensed}")
                    debug.v("${menuItem.itemId}")
                    navigateToDestination(navController, menuItem.itemId, drawerLayout)
                    true
                }
                R.id.shareAppMenu -> {
                    trackAnalytics.clickOn("${menuItem.titleCondensed}")
                    // Unlike the other branches, this one logs the condensed title rather than the
                    // item id.
                    debug.v("${menuItem.titleCondensed}")
                    handleShareApp(context)
                    true
                }
                R.id.rateAppMenu -> {
                    trackAnalytics.clickOn("${menuItem.titleCondensed}")
                    debug.v("${menuItem.itemId}")
                    handleRateApp(context)
                    true
                }
                R.id.privacyPolicyMenu -> {
                    trackAnalytics.clickOn("${menuItem.titleCondensed}")
                    debug.v("${menuItem.itemId}")
                    handlePrivacyPolicy(context)
                    true
                }
                else -> false
            }
        }
    }

    private fun handlePrivacyPolicy(context: Context) {
        Utils.openPrivacyPolicy(context)
    }

    private fun handleRateApp(context: Context) {
        Utils.openAppInPlayStore(context)
    }

    private fun handleShareApp(context: Context) {
        Utils.shareTheApp(context)
    }


    private fun navigateToDestination(
        navController: NavController,
        destinationId: Int,
        drawerLayout: DrawerLayout
    ) {
        // Re-selecting the screen already shown returns early, so no duplicate copy is pushed on
        // the back stack; the drawer also stays open in that case.
        if (navController.currentDestination?.id == destinationId) return

        val navOptions = NavOptions.Builder()
            .setEnterAnim(androidx.appcompat.R.anim.abc_fade_in)
            .setExitAnim(androidx.appcompat.R.anim.abc_fade_out)
            .setPopEnterAnim(androidx.appcompat.R.anim.abc_fade_in)
            .setPopExitAnim(androidx.appcompat.R.anim.abc_fade_out)
            .build()


        // navigate throws IllegalArgumentException when the id cannot be reached from the current
        // graph. The error is only logged, and the drawer still closes.
        try {
            navController.navigate(destinationId, null, navOptions)
        } catch (e: IllegalArgumentException) {
            debug.e("Navigation failed $e")
        }

        // Only navigation closes the drawer; the share, rate and privacy items leave it open. The
        // close is posted to run 100 ms later on the main thread rather than immediately.
        handler.postDelayed({
            drawerLayout.closeDrawer(GravityCompat.START)
        }, 100L)
    }

}
