/*
 * Runnable holding one load request so it can run on an executor; AdLoader.load submits it to
 * re0.b when both of its flags are set, and run passes the request data and callback to h10.f.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.h10;
import com.google.android.gms.internal.ads.o80;

public final class AdLoadTask implements Runnable
{
    public final Context context;

    public final String adUnitId;

    public final AdRequest request;

    public final LoadCallback callback;

    public AdLoadTask(Context context, String adUnitId, AdRequest adRequest, LoadCallback callback)
    {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        try
        {
            new h10(context, adUnitId).f(request.getRequestData(), callback);
        } catch (IllegalStateException e)
        {
            // An IllegalStateException is handed to o80 with the "InterstitialAd.load" label
            // instead of escaping run.
            o80.c(context).a(e, "InterstitialAd.load");
        }
    }
}
