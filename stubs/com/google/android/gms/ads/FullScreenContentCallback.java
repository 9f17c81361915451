/*
 * Stand-in for the Mobile Ads SDK's FullScreenContentCallback, the SDK's adsdk.ScreenCallback
 * under its public name.
 */
package com.google.android.gms.ads;

import adsdk.ScreenCallback;

public abstract class FullScreenContentCallback extends ScreenCallback {
}
