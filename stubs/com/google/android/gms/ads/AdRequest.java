/*
 * Stand-in for the Mobile Ads SDK's AdRequest: the data that a load hands to the loader.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private final Bundle requestData = new Bundle();

    public Bundle getRequestData() {
        return requestData;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
