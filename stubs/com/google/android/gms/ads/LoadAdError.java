/*
 * Stand-in for the Mobile Ads SDK's LoadAdError.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error as text. */
    public String c() {
        return "Code: " + code + ", Message: " + message;
    }
}
