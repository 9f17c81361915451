/*
 * Stand-in for the Mobile Ads SDK's AdRequest, the SDK's adsdk.LoadRequest under its public name.
 */
package com.google.android.gms.ads;

import adsdk.LoadRequest;

public class AdRequest extends LoadRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
