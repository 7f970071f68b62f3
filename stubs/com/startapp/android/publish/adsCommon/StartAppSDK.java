// Stand-in for the StartApp SDK's StartAppSDK (an ad service, not rebuilt here): there is no
// service to initialise or to tell of the user's consent.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Activity activity, String consentType, long timestamp, boolean enabled) {
    }
}
