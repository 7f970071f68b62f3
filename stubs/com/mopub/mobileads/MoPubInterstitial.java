// Stand-in for the MoPub SDK's MoPubInterstitial (an ad service, not rebuilt here): no network
// work; a load makes the ad ready at once, a show uses it up, destroy ends it.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    private InterstitialAdListener listener;
    private boolean ready;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void load() {
        ready = true;
        if (listener != null) listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        if (listener != null) listener.onInterstitialShown(this);
        return true;
    }

    public void destroy() {
        ready = false;
    }
}
