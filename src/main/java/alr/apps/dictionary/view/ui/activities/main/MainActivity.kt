/*
 * Hosts the app's single-activity shell: a toolbar, a navigation drawer, a NavHostFragment, a
 * theme toggle and two ad containers. onCreate inflates the binding and then runs setup steps in a
 * fixed order, because later steps read lateinit fields set by earlier ones. The drawer is set
 * before the navigation and back-press code that uses it, and the network helper is set before the
 * ad controller gets it. Back presses go through one callback, which chooses between closing the
 * drawer, going back in a WebView, showing an exit dialog or popping the back stack. onDestroy
 * unregisters the network callback that NetworkHelper set up.
 */
package alr.apps.dictionary.view.ui.activities.main

import alr.apps.dictionary.R
import alr.apps.dictionary.ads.handlers.MainAdController
import alr.apps.dictionary.databinding.ActivityMainBinding
import alr.apps.dictionary.utils.Constants
import alr.apps.dictionary.utils.core.InAppReview
import alr.apps.dictionary.utils.core.PreferenceHelper
import alr.apps.dictionary.utils.debug.Debug
import alr.apps.dictionary.utils.network.NetworkHelper
import alr.apps.dictionary.view.ui.dialogs.ExitConfirmationDialog
import alr.apps.dictionary.view.ui.drawer.DrawerMenu
import alr.apps.dictionary.view.ui.fragments.base.BaseWebViewFragment

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

class MainActivity : AppCompatActivity() {

    // [START] ::Debug:: [START]

    private val debug: Debug by lazy { Debug(logTag) }
    private val logTag: String = this::class.java.simpleName
    // [END] ::Debug:: [END]





    // [START] ::OnCreate:: [START]

    private lateinit var binding: ActivityMainBinding
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var networkHelper: NetworkHelper
    private lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var preferenceHelper: PreferenceHelper
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Nullable because it is only assigned in setupAds, after the network helper exists.
     */
    private var mainAdController: MainAdController? = null
    /**
     * The setup calls below depend on their order: setupUIComponents sets drawerLayout for
     * setupNavigation and the back callback, and handlePreferencesAndNetwork sets networkHelper,
     * which setupAds passes to MainAdController. Moving a call earlier throws an
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // [START] :: MainActivity
        binding = ActivityMainBinding.inflate(layoutInflater)

        // This instance is later replaced by the one created in handlePreferencesAndNetwork.
        preferenceHelper = PreferenceHelper()
        setContentView(binding.root)

        // This must run after setContentView, since the container comes from the inflated layout.
        // The cast throws if that container holds any other fragment type.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        navController = navHostFragment.navController

        // Initialize UI components
        setupUIComponents()

        // Initialize navigation
        setupNavigation()

        // Initialize preferences and handle network
        handlePreferencesAndNetwork()

        // Miscellaneous tasks
        handleMiscellaneousTasks()

        // Ad handling
        setupAds()

        // Handle back press
        setupOnBackPressed(navController, navHostFragment)
    }
    // [END] :: MainActivity
    // [END] ::OnCreate:: [END]




    // [START] ::UpdateToolbarTitle:: [START]

    fun updateToolbarTitle(title: String) {
        // Public so other code can retitle the shared toolbar. It only works after onCreate has
        // set binding.
        binding.toolbar.title = title
    }

    // [END] ::UpdateToolbarTitle:: [END]




    // [START] ::SetupHelperMethods:: [START]

    // Setup UI
    private fun setupUIComponents() {
        val toolbar = binding.toolbar
        // Kept as a field because setupNavigation, the back-press callback and the ad setup all
        // read it later.
        drawerLayout = binding.drawerLayout

        /**
         * Link toolbar with activity
         * */
        setSupportActionBar(toolbar)

        /**
         * Show the up button and title on the toolbar
         * */
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        /**
         * Setting toolbar title
         * */
        toolbar.title = "Quran"
    }

    // Setup navigation
    private fun setupNavigation() {
        // This looks up the same NavHostFragment that onCreate already stored, held here in local
        // variables.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val navController = navHostFragment.navController
        val navigationView = binding.navigationView

        /**
         * define top level destinations
         * */
        val destination = setOf(
            R.id.namesFragment,
            R.id.memoryGameFragment,
            R.id.settingsFragment
        )
        // The three top-level destinations show the drawer icon instead of an up arrow, and
        // setOpenableLayout makes "up" open the drawer on them. The fallback listener returns
        // false, so an up press that navigation can't handle reports as unhandled.
        appBarConfiguration = AppBarConfiguration
            .Builder(destination)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        /**
         * setup with nav controller
         * */
        navigationView.setupWithNavController(navController)

        // Runs after setupWithNavController, so DrawerMenu receives a NavigationView that is
        // already wired to the controller.
        DrawerMenu.setupDrawerMenu(navigationView, navController, drawerLayout, this)
    }

    // Setup ads
    private fun setupAds() {

        val adViewContainerAdmob = binding.adViewContainerAdmob
        val adViewContainerApplovin = binding.adViewContainerApplovin

        // This adapter is how MainAdController changes the layout. Each callback sets one
        // container to VISIBLE or GONE, so hidden ads take up no space.
        val avi = object : MainAdController.AdsViewInterface {
            override fun showAdmob() {
                showWithLog(binding.adViewContainerAdmob, "showAdmob()")
            }

            override fun hideAdmob() {
                hideWithLog(binding.adViewContainerAdmob, "hideAdmob()")
            }

            override fun showAppLovin() {
                showWithLog(binding.adViewContainerApplovin, "showAppLovin()")
            }

            override fun hideAppLovin() {
                hideWithLog(binding.adViewContainerApplovin, "hideAppLovin()")
            }

            override fun hideAdsBox() {
                hideWithLog(binding.adsBox, "hideAdsBox()")
            }

            override fun showAdsBox() {
                showWithLog(binding.adsBox, "showAdsBox()")
            }
        }

        // observeNetworkToAds is called as soon as the controller is built, with this activity as
        // lifecycle owner.
        mainAdController = MainAdController(
            context = this,
            activity = this,
            adsViewInterface = avi,
            adMobView = adViewContainerAdmob,
            appLovinView = adViewContainerApplovin,
            binding = binding,
            lifecycleOwner = this,
            networkHelper = networkHelper
        ).apply { observeNetworkToAds() }
    }

    /**
     * Logs the tag at verbose level, then makes the view visible.
     */
    fun showWithLog(view: View, tag: String) {
        debug.v(tag)
        view.visibility = View.VISIBLE
    }

    /**
     * Uses GONE rather than INVISIBLE, so the view is removed from the layout.
     */
    fun hideWithLog(view: View, tag: String) {
        debug.v(tag)
        view.visibility = View.GONE
    }

    // Handling preferences and network
    private fun handlePreferencesAndNetwork() {
        // Created here and released in onDestroy.
        networkHelper = NetworkHelper(this)

        val preferenceHelper = PreferenceHelper()
        // handleLaunchCount calls one of three callbacks, each receiving the launch count. Only
        // the two-to-five bucket sets up an in-app review; the others only log.
        preferenceHelper.handleLaunchCount(
            onFirstLaunch = { debug.d("onFirstLaunch, count: $it") },
            onTwoToFive = {
                InAppReview.setupReview(this, activity = this)
                debug.d("onTwoToFive, count: $it")
            },
            onFiveAndBeyond = { debug.d("onFiveAndBeyond, count: $it") }
        )
        this.preferenceHelper = preferenceHelper
    }

    // Miscellaneous tasks
    private fun handleMiscellaneousTasks() {
        // get() waits for each App Center future to complete. Both values are only logged.
        val isEnableAnalytics = Analytics.isEnabled().get()
        val isEnableCrashes = Crashes.isEnabled().get()
        debug.v("isEnableAnalytics: $isEnableAnalytics")
        debug.v("isEnableCrashes: $isEnableCrashes")

        /**
         * Switch theme
         * */
        switchTheme()
    }

    override fun onSupportNavigateUp(): Boolean {
        /**
         * drawer menu: open/close
         * */
        val navController = findNavController(R.id.fragmentContainerView)
        // On a top-level destination, navigateUp opens the drawer; elsewhere it pops to the
        // parent. If it returns false, the superclass result is used.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }
    // [END] ::SetupHelperMethods:: [END]




    // [START] ::SwitchTheme:: [START]

    private fun switchTheme() {
        // A new PreferenceHelper is read on each click, so the toggle always flips the stored
        // value. setDefaultNightMode recreates running activities when the mode changes.
        binding.buttonTheme.setOnClickListener {
            val preferenceHelper = PreferenceHelper()

            if (preferenceHelper.isDarkModeEnabled) {
                AppCompatDelegate
                    .setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                preferenceHelper.setDarkModeEnabled(false)
            } else {
                AppCompatDelegate
                    .setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                preferenceHelper.setDarkModeEnabled(true)
            }
        }
    }
    // [END] ::SwitchTheme:: [END]




    // [START] ::HandleNavigation:: [START]

    private fun setupOnBackPressed(navController: NavController, navHostFragment: NavHostFragment) {
        // The start destination ID is read once, when the callback is registered.
        val startDestination = navController.graph.startDestination

        /**
         * Handle the back button press
         * */
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                // The checks run in a fixed order and the first match wins. For example, with the
                // drawer open over a WebView fragment, one press only closes the drawer.
                override fun handleOnBackPressed() {
                    debug.d("handleOnBackPressed")

                    /**
                     * Get the current fragment from NavHostFragment
                     * */
                    val fragmentContainerView = navHostFragment.childFragmentManager
                        .findFragmentById(R.id.fragmentContainerView)

                    // The child fragment found above is the currently shown destination; the
                    // WebView check below needs it.
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        /**
                         * Check if the current fragment is a WebViewFragment and perform the WebView back action
                         * */
                        if (fragmentContainerView is BaseWebViewFragment && fragmentContainerView.goBackInWebView()) {
                            debug.d("goBackInWebView")
                            return
                        }

                        // At the start destination the user confirms leaving through a dialog,
                        // instead of the default back behaviour.
                        if (navController.currentDestination?.id == startDestination) {
                            exitDialog()
                            return
                        }

                        if (!navController.popBackStack()) {
                            // When there is nothing left to pop, the callback disables itself.
                            // This press does nothing more, and the next press goes to the
                            // dispatcher's default handling.
                            isEnabled = false
                        }

                    }
                }

            }
        )
    }

    fun exitDialog() {
        // The onExit handler calls finishAndRemoveTask, which also removes the task from the
        // recents list.
        ExitConfirmationDialog().also { exitDialog ->
            exitDialog.onExit = {
                finishAndRemoveTask()
            }
            // The constant tag is the fragment tag under which the dialog is shown.
            exitDialog.show(supportFragmentManager, Constants.EXIT_DIALOG_TAG)
        }
    }
    // [END] ::HandleNavigation:: [END]




    // [START] ::OnDestroy:: [START]

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the NetworkHelper created in onCreate. This would throw if onCreate had
        // failed before networkHelper was assigned.
        networkHelper.unregisterNetworkCallback()
    }
    // [END] ::OnDestroy:: [END]

}
