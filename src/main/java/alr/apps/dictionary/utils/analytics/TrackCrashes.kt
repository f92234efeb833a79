/*
 * Lets callers trigger an App Center test crash without importing the Crashes API.
 */
package alr.apps.dictionary.utils.analytics

import com.microsoft.appcenter.crashes.Crashes

object TrackCrashes {

    /**
     * Generate test crash
     */
    fun generateTestCrash() {
        Crashes.generateTestCrash()
    }
}
