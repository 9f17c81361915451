/*
 * Stand-in for one of the ads SDK's flags (its obfuscated name kept): a plain value that a test
 * can set, off by default.
 */
package com.google.android.gms.internal.ads;

public final class st {
    /** Whether interstitials may load off the main thread. */
    public static final st i = new st();

    public Object value = Boolean.FALSE;

    public Object e() {
        return value;
    }
}
