package com.alnotor.addme.model.data;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * The app's settings that the server hands out (AppInfo's "s_friends"): whether this build is in
 * review, whether premium is on, and the ad units and store SKU to use.
 */
public class RequestSigner {
    @SerializedName("in_review")
    private boolean inReview;
    @SerializedName("premium_enabled")
    private boolean premiumEnabled;
    @SerializedName("interstitial_enabled")
    private boolean interstitialEnabled;
    @SerializedName("rewarded_video_enabled")
    private boolean rewardedVideoEnabled;
    @SerializedName("interstitial_ad_unit_id")
    private String interstitialAdUnitId;
    @SerializedName("rewarded_video_ad_unit_id")
    private String rewardedVideoAdUnitId;
    @SerializedName("sku")
    private String sku;

    public RequestSigner(boolean inReview, boolean premiumEnabled, boolean interstitialEnabled,
                         boolean rewardedVideoEnabled, String interstitialAdUnitId,
                         String rewardedVideoAdUnitId, String sku) {
        this.inReview = inReview;
        this.premiumEnabled = premiumEnabled;
        this.interstitialEnabled = interstitialEnabled;
        this.rewardedVideoEnabled = rewardedVideoEnabled;
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedVideoAdUnitId = rewardedVideoAdUnitId;
        this.sku = sku;
    }

    /**
     * The lists' "in_review" value: 1 while this build is in review, so the server lists only
     * profiles fit for review, else 0.
     */
    public int sign(Context context) {
        return inReview ? 1 : 0;
    }

    public boolean isPremiumEnabled() {
        return premiumEnabled;
    }

    public String getInterstitialAdUnitId() {
        return interstitialAdUnitId;
    }

    public String getRewardedVideoAdUnitId() {
        return rewardedVideoAdUnitId;
    }

    public String getSku() {
        return sku;
    }
}
