/*
 * Stand-in for the consent SDK's ConsentInformation. Its state is plain values that a test can
 * set; the defaults are those of a user for whom no consent is required.
 */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** Whether ads may be requested. */
    public boolean canRequestAds = true;

    /** Whether UserMessagingPlatform.loadAndShowConsentFormIfRequired shows the consent form. */
    public boolean consentFormRequired = false;

    public PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
            PrivacyOptionsRequirementStatus.NOT_REQUIRED;

    /** When set, the consent info update fails with it. */
    public FormError updateError;

    /**
     * Calls one listener at once on the caller's thread, with the activity and params ignored,
     * where the SDK fetches the consent status in the background and calls back later.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        if (updateError != null) {
            failure.onConsentInfoUpdateFailure(updateError);
        } else {
            success.onConsentInfoUpdateSuccess();
        }
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }
}
