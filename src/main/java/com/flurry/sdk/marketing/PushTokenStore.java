/*
 * Saves a push token under the provider's enum name, for example key "ADM", and then dispatches it
 * for that provider.
 */
package com.flurry.sdk.marketing;

public final class PushTokenStore {

    public enum PushProvider { FCM, ADM }

    public static void saveToken(PushProvider provider, String token) {
        // Reloading the preferences first lets saving work without an earlier load, but
        // SdkInitializer.start must already have run.
        MarketingStorage.load();
        MarketingStorage.preferences.edit().putString(provider.name(), token).apply();
        PushStateDispatcher.dispatchToken(provider, token);
    }
}
