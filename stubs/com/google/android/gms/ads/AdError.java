/*
 * Stand-in for the Mobile Ads SDK's AdError.
 */
package com.google.android.gms.ads;

public class AdError {
    protected final int code;
    protected final String message;

    /**
     * No domain and no getters, unlike the SDK's AdError.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
