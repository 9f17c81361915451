/*
 * Both hooks are empty by default, so a subclass overrides only the outcome it wants to handle.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

/**
 * Receives the result of {@link AdLoader#load}: the loaded ad, or the error the load failed with.
 */
public abstract class LoadCallback<AdT> {

    public void onAdLoaded(@NonNull AdT ad) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
