// Stand-in for the Leadbolt AppTracker SDK's AppTracker (an ad service, not rebuilt here): no
// network work; caching a placement makes it ready at once, loading it shows it and uses it up.
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {
    private static AppModuleListener listener;
    private static final Set<String> cached = new HashSet<String>();

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String apiKey, boolean autoCache) {
    }

    public static void loadModuleToCache(Context context, String placement) {
        cached.add(placement);
        if (listener != null) listener.onModuleCached(placement);
    }

    public static boolean isAdReady(String placement) {
        return cached.contains(placement);
    }

    public static void loadModule(Context context, String placement) {
        if (cached.remove(placement) && listener != null) listener.onModuleLoaded(placement);
    }
}
