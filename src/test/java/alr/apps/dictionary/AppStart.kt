package alr.apps.dictionary

import alr.apps.dictionary.utils.core.PreferenceHelper
import alr.apps.dictionary.view.ui.activities.main.MainActivity
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Starts the app the way Android does: the manifest's content providers, then the activity that
 * the manifest marks MAIN/LAUNCHER, through the Application that Robolectric made from the manifest.
 */
object AppStart {

    fun launch(): ActivityController<out Activity> {
        val app = RuntimeEnvironment.getApplication()
        online()
        // Animations off, as on a test device: the splash logo's 18 s animation would otherwise
        // run its whole length, and the clock with it, while the splash starts.
        ValueAnimator.setDurationScale(0f)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** The device is on a network that reaches the internet. */
    private fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    fun start(intent: Intent): ActivityController<out Activity> {
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /** Starts the activity that [from] asked for last, as the system would. */
    fun startNext(from: Activity): ActivityController<out Activity> = start(shadowOf(from).nextStartedActivity)

    /** A returning user's start: cookies were accepted before, so Splash goes on to the main screen. */
    @Suppress("UNCHECKED_CAST")
    fun launchMain(): ActivityController<MainActivity> {
        PreferenceHelper().cookiesWasAccepted()
        return startNext(launch().get()) as ActivityController<MainActivity>
    }

    /** The fragment that the nav graph shows in [main]. */
    fun shownFragment(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper for [millis] of app time. */
    fun settle(millis: Long = 1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Runs the drawer's slide for [millis] of app time: its animation only moves on when drawn,
     * which Robolectric does not do, so each step scrolls it as a frame would.
     */
    fun slide(drawer: DrawerLayout, millis: Long = 600) {
        repeat((millis / 60).toInt()) {
            settle(60)
            drawer.computeScroll()
        }
    }

    /** Runs the main looper while background work (database, filters) finishes, until [done]. */
    fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            settle(50)
            Thread.sleep(10)
        }
        check(done()) { "condition not met" }
    }
}
