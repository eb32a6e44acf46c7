/*
 * Callbacks that do nothing unless a subclass overrides them.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads, an ad service, not served here):
 * what an interstitial reports. See InterstitialAd.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
