package app.ads;

import common.Checks;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.h10;
import com.google.android.gms.internal.ads.re0;
import com.google.android.gms.internal.ads.st;
import com.google.android.gms.internal.ads.zr;

import adclient.ClientSettings;

/**
 * Base class for loading and showing interstitial ads.
 */
public abstract class AdLoader
{

    /**
     * Load an ad.
     */
    public static void load(
            final Context context,
            final String adUnitId,
            final AdRequest adRequest,
            final LoadCallback loadCallback)
    {
        // These checks throw before any work starts, and load must be called on the main thread.
        Checks.checkNotNull(context, "Context cannot be null.");
        Checks.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Checks.checkNotNull(adRequest, "AdRequest cannot be null.");
        Checks.checkNotNull(loadCallback, "LoadCallback cannot be null.");
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        zr.a(context);
        // When both flags are true, loading runs on the executor through AdLoadTask, which catches
        // IllegalStateException.
        if (((Boolean) st.i.e()).booleanValue()
                && (Boolean) ClientSettings.getFlags().a(zr.ta))
        {
            re0.b.execute(new AdLoadTask(context, adUnitId, adRequest, loadCallback));
        } else
        {
            // Otherwise loading runs right here on the main thread, and any exception reaches the
            // caller.
            new h10(context, adUnitId).f(adRequest.getRequestData(), loadCallback);
        }
    }

    /**
     * Get the {@link ResponseInfo} for this interstitial.
     */
    public abstract ResponseInfo getResponseInfo();

    /**
     * Show the {@link AdLoader}.
     */
    public abstract void show(final Activity activity);

    /**
     * Set whether the interstitial should be in immersive mode.
     */
    public abstract void setImmersiveMode(final boolean isImmersiveMode);

    /**
     * Set the {@link FullScreenContentCallback} on this interstitial.
     */
    public abstract void setFullScreenContentCallback(final FullScreenContentCallback callback);
}
