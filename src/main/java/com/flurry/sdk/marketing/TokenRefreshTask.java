package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;

import java.util.Iterator;
import java.util.Map;

final class TokenRefreshTask extends SafeRunnable {

    final NotificationBase owner;
    final String token;

    TokenRefreshTask(NotificationBase notifyObj, String token) {
        owner = notifyObj;
        this.token = token;
    }

    @Override
    public void safeRun() {
        SdkLog.log(Log.INFO, "FlurryNotificationBase", "Notify that token is refreshed");
        for (Iterator iterator = owner.listeners.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((NotificationListener) entry.getValue()).onTokenRefreshed();
        }
    }
}
