package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform, whose consent server cannot be reached here. It
 * answers as for a user whose consent is not required: an update makes the status NOT_REQUIRED,
 * after which ads may be requested; no consent form is needed and no privacy-options form exists.
 * Only a test's own failNextUpdate makes the next update fail, as it does when the server is out
 * of reach.
 */
public class UserMessagingPlatform {
    private static final int INTERNAL_ERROR = 1;
    private static final int INTERNET_ERROR = 2;

    private static boolean failNextUpdate;

    private static final ConsentInformation consentInformation = new ConsentInformation() {
        private int consentStatus = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            if (failNextUpdate) {
                failNextUpdate = false;
                new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentInfoUpdateFailure(
                        new FormError(INTERNET_ERROR, "Consent server not reached.")));
                return;
            }
            consentStatus = ConsentStatus.NOT_REQUIRED;
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return consentStatus == ConsentStatus.UNKNOWN
                    ? PrivacyOptionsRequirementStatus.UNKNOWN
                    : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public boolean canRequestAds() {
            return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
        }
    };

    private UserMessagingPlatform() {
    }

    /** Makes the next consent update fail. */
    public static void failNextUpdate() {
        failNextUpdate = true;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /** No form is required, so the listener hears at once that nothing was left to do. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                new FormError(INTERNAL_ERROR, "Privacy options form is not required.")));
    }
}
