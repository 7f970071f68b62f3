// Stand-in for the MoPub SDK's SdkInitializationListener (an ad service, not rebuilt here).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
