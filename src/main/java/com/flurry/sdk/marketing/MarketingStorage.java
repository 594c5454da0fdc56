/*
 * Wraps the FlurryMarketing shared preferences that hold the push flags and tokens. load must run
 * before any setter, because the setters use the static preferences field, and load needs
 * SdkInitializer.start to have stored a context. setNotificationsEnabled compares the new flag
 * with the stored one to pick between a changed and an unchanged notice to the ADM handler, and
 * only then stores the flag.
 */
package com.flurry.sdk.marketing;

import android.content.Context;
import android.content.SharedPreferences;

import com.flurry.android.marketing.messaging.ADM.FlurryADMNotification;
import com.flurry.sdk.SdkInitializer;

final class MarketingStorage {
    static SharedPreferences preferences;

    static void load() {
        preferences = SdkInitializer.getInstance().context.getSharedPreferences("FlurryMarketing", Context.MODE_PRIVATE);
    }

    static boolean isFcmEnabled(Context context) {
        try {
            // Looks up the FirebaseInstanceId class without initialising it, so FCM counts as
            // enabled whenever that class is on the class path.
            Class.forName("com.google.firebase.iid.FirebaseInstanceId", false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static void setFcmEnabled(boolean enabled) {
        preferences.edit().putBoolean("fcmEnabled", enabled).apply();
    }

    static void setAdmEnabled(boolean enabled) {
        preferences.edit().putBoolean("admEnabled", enabled).apply();
    }

    static void setNotificationsEnabled(boolean enabled) {
        // For example, with no stored key, false gives notifyEnabledChanged(false); with false
        // already stored, false again gives notifyEnabled(false).
        if (!preferences.contains("notificationsEnabled") || preferences.getBoolean("notificationsEnabled", enabled) != enabled) {
            FlurryADMNotification.getInstance().notifyEnabledChanged(enabled);
        } else {
            FlurryADMNotification.getInstance().notifyEnabled(enabled);
        }
        // The flag is written after notifying, so the comparison above always sees the previous
        // value.
        preferences.edit().putBoolean("notificationsEnabled", enabled).apply();
    }

    static void storeFcmToken(String token) {
        PushTokenStore.saveToken(PushTokenStore.PushProvider.FCM, token);
    }
}
