/*
 * Eagerly created singleton that owns the shared push settings, which the tests read the token and
 * enabled flag from.
 */
package com.flurry.sdk;

public final class SdkCore {
    private static final SdkCore instance = new SdkCore();

    public final PushSettingsObservable pushSettings = new PushSettingsObservable();

    public static SdkCore getInstance() {
        return instance;
    }
}
