/*
 * Stand-in for the ads SDK's response info (adsdk.AdResponseInfo is its renamed part).
 */
package adsdk;

public final class AdResponseInfo {
}
