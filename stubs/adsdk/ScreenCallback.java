/*
 * Stand-in for the ads SDK's full-screen content callback (adsdk.ScreenCallback is its renamed
 * part).
 */
package adsdk;

import com.google.android.gms.ads.AdError;

public abstract class ScreenCallback {

    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
