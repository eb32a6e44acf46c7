package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardItem (play-services-ads, an ad service, not served here):
 * the reward a watched video earns.
 */
public interface RewardItem {
}
