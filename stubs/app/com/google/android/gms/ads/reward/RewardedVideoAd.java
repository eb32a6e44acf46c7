/*
 * Every load succeeds later on the main looper; show on a loaded video posts opened, started,
 * rewarded and closed, with nothing shown.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd (play-services-ads, an ad service, not served
 * here): every load succeeds and reports onRewardedVideoAdLoaded; show() on a loaded video reports
 * opened, started, rewarded and closed, as a video watched to the end. Reports come later
 * on the main Looper, as the ad SDK's do.
 */
public class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public void show() {
        if (!loaded || listener == null) return;
        loaded = false;
        final RewardedVideoAdListener l = listener;
        final RewardItem reward = new RewardItem() {
        };
        mainHandler.post(l::onRewardedVideoAdOpened);
        mainHandler.post(l::onRewardedVideoStarted);
        mainHandler.post(() -> l.onRewarded(reward));
        mainHandler.post(l::onRewardedVideoAdClosed);
    }
}
