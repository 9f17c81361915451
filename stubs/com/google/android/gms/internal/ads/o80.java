/*
 * Stand-in for the ads SDK's error reporter (its obfuscated name kept): reports to the log.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class o80 {
    private static final o80 REPORTER = new o80();

    private o80() {
    }

    public static o80 c(Context context) {
        return REPORTER;
    }

    /** Reports the error under its label. */
    public void a(Throwable error, String label) {
        Log.e("Ads", label, error);
    }
}
