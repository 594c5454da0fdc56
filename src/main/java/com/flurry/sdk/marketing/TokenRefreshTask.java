/*
 * Runnable queued by NotificationBase.setToken that calls onTokenRefreshed on each listener
 * registered when it runs. That method takes no argument, so the stored token is not passed on.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;

import java.util.Map;

final class TokenRefreshTask<T> extends SafeRunnable {

    final NotificationBase<T> owner;
    final String token;

    TokenRefreshTask(NotificationBase<T> notifyObj, String token) {
        owner = notifyObj;
        this.token = token;
    }

    @Override
    public void safeRun() {
        SdkLog.log(Log.INFO, "FlurryNotificationBase", "Notify that token is refreshed");
        for (Map.Entry<String, NotificationListener<T>> entry : owner.listeners.entrySet()) {
            entry.getValue().onTokenRefreshed();
        }
    }
}
