/*
 * Shows interstitial ads on a countdown and, for users whose premium has expired, opens
 * VipUpgradeActivity after some of the ad closings. On its first call while access is allowed,
 * showAdIfDue builds one InterstitialAd, then loads an ad on every sixth call. The listener shows
 * each ad as soon as it loads. Two counters stored in prefs under fixed keys carry the countdowns
 * across instances: the wait counter decides when to load, and the close counter decides when a
 * closed ad leads to the upgrade screen.
 */
package com.alnotor.addme.common.util;

import android.content.Context;
import android.content.Intent;

import com.alnotor.addme.api.RequireAccountPresenter;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.view.activity.VipUpgradeActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsController {
    /**
     * Built by showAdIfDue on its first allowed call and reused after that; loadAd needs it to be
     * set first.
     */
    private InterstitialAd interstitialAd ;
    private Context context;
    private final String closeAdsKey = "number_close_ads";
    private final String waitAdsKey = "number_wait_to_show_ads";
    private RequireAccountPresenter prefs;
    private final UserSession userSession;

    public AdsController(UserSession session, Context context, RequireAccountPresenter preferences) {
        this.userSession = session;
        this.context = context;
        this.prefs = preferences;
    }

    private void setWaitCount(int count) {
        prefs.putInt(waitAdsKey, count);
    }

    private int getWaitCount(){
        return prefs.getInt(waitAdsKey, 0);
    }

    private void setCloseCount(int count){

        prefs.putInt(closeAdsKey, count);
    }

    private int getCloseCount(){
        return prefs.getInt(closeAdsKey, 0);
    }

    /**
     * Only called after showAdIfDue has created interstitialAd; the ad is shown later by
     * onAdLoaded.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd.loadAd(adRequest);
    }


    public void showAdIfDue() {

        if (userSession.isAccessAllowed()) {
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(userSession.getAppInfo().getInterstitialAdUnitId());
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (userSession.getCurrentUser().isPremiumExpired()) {
                            // When the host is already the upgrade screen, nothing opens and the
                            // close counter is not advanced.
                            if (!(context instanceof VipUpgradeActivity)) {
                                int numberClose = getCloseCount();
                                // The counter cycles from 0 to 6. A stored 0 opens the screen and
                                // stores 1, and at 6 it wraps to 0, so every seventh qualifying
                                // closing opens it.
                                if(numberClose == 0){
                                    Intent intent = new Intent(context, VipUpgradeActivity.class);
                                    intent.putExtra("from_ads", true);
                                    context.startActivity(intent);
                                }

                                if (numberClose == 6){
                                    numberClose = 0;
                                }else {
                                    numberClose ++;
                                }
                                setCloseCount(numberClose);
                            }
                        }
                    }


                    @Override
                    public void onAdLoaded() {
                        interstitialAd.show();
                    }


                });

            }

            int numberShowLater = getWaitCount();
            // Example: a stored 0 loads an ad and stores 1. Counts 1 to 4 only step up, and 5
            // wraps to 0 without loading, so calls 1, 7 and 13 load ads.
            if (numberShowLater == 0) {
                loadAd();
            }
            if(numberShowLater == 5){
                numberShowLater = 0;
            }else {
                numberShowLater++;
            }
            setWaitCount(numberShowLater);

        }
    }



}
