/*
 * Sends App Center events prefixed with the caller's tag: a colon for plain events, an arrow for
 * clicks.
 */
package alr.apps.dictionary.utils.analytics

import com.microsoft.appcenter.analytics.Analytics

class TrackAnalytics(private val logTag: String) {
    fun event(event: String) {
        Analytics.trackEvent("$logTag: $event")
    }

    fun clickOn(destination: String) {
        Analytics.trackEvent("$logTag -> $destination")
    }
}
