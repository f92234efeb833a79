/*
 * Consent state lives only in UMP's ConsentInformation: each status property compares its current
 * value with one UMP constant on every read, and nothing is stored here. gatherConsent and
 * showPrivacyOptionsForm pass the caller's Activity through to UMP, which shows any form over it.
 * In gatherConsent the form step is only tried after a consent update succeeds, and the caller's
 * listener is called once with the outcome.
 */
package alr.apps.dictionary.ads.admob

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's consent through the User Messaging Platform and answers every question about
 * it from UMP's consent information. One instance per process, from getInstance.
 */
class AdsConsentManager private constructor(context: Context) {

    /**
     * Fetched once, at construction, from the application context. Every property below queries it
     * again on each read, so two reads can differ if an update finishes between them.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * Each of the three privacy-options checks compares against a single enum value, so at most
     * one of them is true for a given status.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    val isPrivacyOptionsNotRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED

    val isPrivacyOptionsUnknown: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN

    val consentStatusRequired: Boolean
        get() = consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED

    val consentStatusObtained: Boolean
        get() = consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED

    val consentStatusNotRequired: Boolean
        get() = consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED

    val consentStatusUnknown: Boolean
        get() = consentInformation.consentStatus == ConsentInformation.ConsentStatus.UNKNOWN

    /**
     * Updates the consent information, then shows the consent form when one is required. The
     * listener gets the error of whichever step failed, or null.
     */
    fun gatherConsent(activity: Activity, onConsentGatheringComplete: (FormError?) -> Unit) {
        // Nothing beyond the builder's defaults is set for this request.
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Reached only from the update's success callback. The same activity hosts the
                // form, and the form's error, or null, is forwarded unchanged.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    onConsentGatheringComplete(formError)
                }
            },
            { requestConsentError -> onConsentGatheringComplete(requestConsentError) }
        )
    }

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, onConsentFormDismissedListener)
    }

    companion object {
        @Volatile
        private var instance: AdsConsentManager? = null

        /**
         * Double-checked locking. The volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads that both saw null from building two
         * instances. Only the application context is kept, so no activity passed in stays
         * referenced.
         */
        fun getInstance(context: Context): AdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: AdsConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
