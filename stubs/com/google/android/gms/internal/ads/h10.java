/*
 * Stand-in for the ads SDK's interstitial loader (its obfuscated name kept); ad services are not
 * rebuilt. The ad unit id decides the outcome: a blank one throws IllegalStateException, one not
 * shaped like "ca-app-pub-<digits>/<digits>" fails through onAdFailedToLoad, any other loads a
 * stand-in interstitial. Results reach the callback on the main thread.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.LoadCallback;

public final class h10 {
    private final Context context;
    private final String adUnitId;

    public h10(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @SuppressWarnings("unchecked")
    public void f(Bundle requestData, final LoadCallback callback) {
        if (adUnitId.trim().isEmpty()) {
            throw new IllegalStateException("The ad unit ID must not be blank.");
        }
        Handler main = new Handler(context.getMainLooper());
        if (adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            main.post(() -> callback.onAdLoaded(new Interstitial()));
        } else {
            main.post(() -> callback.onAdFailedToLoad(
                    new LoadAdError(1, "Invalid ad unit ID: " + adUnitId)));
        }
    }

    /** A stand-in interstitial: show reports shown, then dismissed. */
    static final class Interstitial extends InterstitialAd {
        private FullScreenContentCallback callback;

        @Override
        public ResponseInfo getResponseInfo() {
            return new ResponseInfo();
        }

        /**
         * Reports shown and then dismissed at once, with no ad drawn and the activity ignored,
         * where the SDK's interstitial reports dismissed only when the user closes the ad.
         */
        @Override
        public void show(Activity activity) {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        }

        @Override
        public void setImmersiveMode(boolean isImmersiveMode) {
            // The stand-in has no full-screen window.
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }
}
