/*
 * Stand-in for the Mobile Ads SDK's ResponseInfo.
 */
package com.google.android.gms.ads;

public final class ResponseInfo {
}
