/*
 * Stand-in for the Mobile Ads SDK's banner AdView (ad services are not rebuilt): a plain grey box
 * of the banner's size where the banner goes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Draws a grey box at once, with no ad request. The SDK loads over the network in the
     * background and throws when the size or unit ID is unset.
     */
    public void loadAd(AdRequest adRequest) {
        float density = getResources().getDisplayMetrics().density;
        // The banner sits in its container already, as loadBanner adds it first.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) (adSize.width * density);
        params.height = (int) (adSize.height * density);
        setLayoutParams(params);
        setBackgroundColor(Color.LTGRAY);
        setContentDescription("Banner " + adUnitId);
    }
}
