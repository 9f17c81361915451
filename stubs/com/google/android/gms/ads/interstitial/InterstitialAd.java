/*
 * Stand-in for the Mobile Ads SDK's InterstitialAd, which is app.ads.AdLoader under its public
 * name: InterstitialAd.load is AdLoader.load.
 */
package com.google.android.gms.ads.interstitial;

import app.ads.AdLoader;

public abstract class InterstitialAd extends AdLoader {
}
