package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;

import java.util.Iterator;
import java.util.Map;

final class UnhandledMessageTask extends SafeRunnable {

    final NotificationBase owner;
    final Object message;

    UnhandledMessageTask(NotificationBase notifyObj, Object message) {
        owner = notifyObj;
        this.message = message;
    }

    @Override
    public void safeRun() {
        SdkLog.log(Log.INFO, "FlurryNotificationBase", "Notify that unhandled message is received");
        for (Iterator iterator = owner.listeners.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((NotificationListener) entry.getValue()).onUnhandledMessageReceived(message);
        }
    }
}
