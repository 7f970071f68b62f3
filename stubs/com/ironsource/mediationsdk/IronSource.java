// Stand-in for the ironSource SDK's IronSource (an ad service, not rebuilt here): no network work;
// init makes the offerwall and the rewarded video ready and loadInterstitial the interstitial, at
// once; each show uses its ad up until the next init or load.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Static flags replace ad loading. Init readies the offerwall and rewarded video, and
 * loadInterstitial readies the interstitial, all at once. Each show clears its flag and reports
 * only the opening, never a close or reward as ironSource does.
 */
public class IronSource {
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady, offerwallAvailable, rewardedVideoAvailable;

    public static void init(Activity activity, String appKey) {
        offerwallAvailable = true;
        rewardedVideoAvailable = true;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) return;
        interstitialReady = false;
        if (interstitialListener != null) interstitialListener.onInterstitialAdOpened();
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall(String placementName) {
        if (!offerwallAvailable) return;
        offerwallAvailable = false;
        if (offerwallListener != null) offerwallListener.onOfferwallOpened();
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placementName) {
        if (!rewardedVideoAvailable) return;
        rewardedVideoAvailable = false;
        if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAdOpened();
    }
}
