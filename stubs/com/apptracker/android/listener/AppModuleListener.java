// Stand-in for the Leadbolt AppTracker SDK's AppModuleListener (an ad service, not rebuilt here).
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleCached(String placement);

    void onModuleFailed(String placement, String error, boolean cached);

    void onModuleLoaded(String placement);

    void onModuleClosed(String placement, boolean clicked);

    void onModuleClicked(String placement);
}
