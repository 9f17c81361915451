/*
 * Stand-in for the Mobile Ads SDK's LoadAdError.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * Prints one plain line of code and message, unlike the SDK's errors, which print a JSON
     * description.
     */
    @Override
    public String toString() {
        return "Code: " + code + ", Message: " + message;
    }
}
