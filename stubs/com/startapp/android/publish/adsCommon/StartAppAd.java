// Stand-in for the StartApp SDK's StartAppAd (an ad service, not rebuilt here): no network work;
// a load makes the ad ready at once, a show uses it up, close ends it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    private boolean ready;

    public enum AdMode {
        OFFERWALL, REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode mode) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        boolean shown = ready;
        ready = false;
        if (shown) listener.adDisplayed(this);
        else listener.adNotDisplayed(this);
        return shown;
    }

    public void close() {
        ready = false;
    }
}
