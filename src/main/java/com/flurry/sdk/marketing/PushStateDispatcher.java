/*
 * Forwards push token and notification-setting updates into the SDK core's PushSettingsObservable.
 * For each update it logs an internal event and notifies observers with a PushSettingsChange
 * carrying both the current token and the current flag. When isModuleReady is false, the update is
 * dropped.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.InternalEventLogger;
import com.flurry.sdk.PushSettingsChange;
import com.flurry.sdk.PushSettingsObservable;
import com.flurry.sdk.SdkCore;
import com.flurry.sdk.SdkInitializer;
import com.flurry.sdk.SdkLog;

import java.util.Collections;

public final class PushStateDispatcher {
    private static String logTag = "StreamingSupportWrapper";

    public static void dispatchToken(PushTokenStore.PushProvider provider, String token) {
        // Only FCM tokens reach the core; any other provider, including ADM, falls through with no
        // effect.
        switch (provider) {
            case FCM:
                if (isModuleReady()) {
                    PushSettingsObservable pushSettings = SdkCore.getInstance().pushSettings;
                    InternalEventLogger.getInstance();
                    InternalEventLogger.logEvent("FCM Token Received", Collections.emptyMap());
                    pushSettings.token = token;
                    // Each change carries both fields, so observers always get the full current
                    // state even though only one field was updated.
                    pushSettings.notifyObservers(new PushSettingsChange(pushSettings.token, pushSettings.notificationsEnabled));
                }
                break;
            default:
                break;
        }
    }

    public static void dispatchNotificationSetting(boolean isEnabled) {
        // This is logged even when the module is not ready and the setting is then discarded.
        SdkLog.log(Log.DEBUG, logTag, "Notification enabled: " + isEnabled);
        if (isModuleReady()) {
            PushSettingsObservable pushSettings = SdkCore.getInstance().pushSettings;
            InternalEventLogger.getInstance();
            InternalEventLogger.logEvent("App Notification Setting Received: " + isEnabled, Collections.emptyMap());
            pushSettings.notificationsEnabled = isEnabled;
            pushSettings.notifyObservers(new PushSettingsChange(pushSettings.token, pushSettings.notificationsEnabled));
        }
    }

    public static boolean isModuleReady() {
        return SdkInitializer.getInstance() != null;
    }
}
