/*
 * Stand-in for the ads SDK's flag registry (its obfuscated name kept).
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zr {
    /** Whether interstitial loading is moved to the executor, read through ClientSettings. */
    public static final st ta = new st();

    private zr() {
    }

    /** Readies the flags for this context; the stand-in's flags need nothing from it. */
    public static void a(Context context) {
    }
}
