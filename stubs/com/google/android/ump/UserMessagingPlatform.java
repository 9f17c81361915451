/*
 * Stand-in for the consent SDK's UserMessagingPlatform (consent services are not rebuilt): the
 * consent form and the privacy options form are plain dialogs that call back when closed.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public final class UserMessagingPlatform {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /** One ConsentInformation an application, so each new application starts from the defaults. */
    private static final Map<Context, ConsentInformation> INFORMATION = new WeakHashMap<>();

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        return INFORMATION.computeIfAbsent(context.getApplicationContext(), c -> new ConsentInformation());
    }

    /**
     * Loads and shows the consent form when one is required, else calls back at once.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (information.consentFormRequired) {
            // Any way of closing this dialog makes the form no longer required and passes null,
            // while canRequestAds stays as it was, unlike the SDK's form, which records the user's
            // choice.
            showForm(activity, "Consent", "This app shows ads. Do you agree to their use?", () -> {
                information.consentFormRequired = false;
                listener.onConsentFormDismissed(null);
            });
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    /**
     * Shows the privacy options form.
     */
    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        showForm(activity, "Privacy options", "Choose how this app may use your data for ads.",
                () -> listener.onConsentFormDismissed(null));
    }

    private static void showForm(Activity activity, String title, String message, Runnable onClosed) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .setOnDismissListener(dialog -> onClosed.run())
                .show();
    }
}
