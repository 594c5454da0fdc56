/*
 * Stores the application context in a singleton and then initialises each given module with it, in
 * argument order.
 */
package com.flurry.sdk;

import android.content.Context;

public final class SdkInitializer {
    private static SdkInitializer instance;

    public final Context context;

    private SdkInitializer(Context context) {
        this.context = context;
    }

    /**
     * Returns null until start has run; MarketingStorage.load reads its context, so start must
     * come first.
     */
    public static SdkInitializer getInstance() {
        return instance;
    }

    public static synchronized void start(Context context, SdkModule... modules) {
        // Each call replaces the instance, so the newest context is the one modules see.
        instance = new SdkInitializer(context);
        for (SdkModule module : modules) {
            module.init(context);
        }
    }
}
