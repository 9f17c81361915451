/*
 * Stand-in for the ads SDK's full-screen content callback (adsdk.ScreenCallback is its renamed
 * part): b() when the ad is dismissed, e() when it is shown.
 */
package adsdk;

import com.google.android.gms.ads.AdError;

public abstract class ScreenCallback {

    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad was shown. */
    public void e() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
