/*
 * Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback: app.ads.LoadCallback for an
 * interstitial.
 */
package com.google.android.gms.ads.interstitial;

import app.ads.LoadCallback;

public abstract class InterstitialAdLoadCallback extends LoadCallback<InterstitialAd> {
}
