package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;

import java.util.Iterator;
import java.util.Map;

final class MessageReceivedTask extends SafeRunnable {

    final NotificationBase owner;
    final Object message;

    MessageReceivedTask(NotificationBase notifyObj, Object message) {
        owner = notifyObj;
        this.message = message;
    }

    @Override
    public void safeRun() {
        SdkLog.log(Log.INFO, "FlurryNotificationBase", "Notify that message is received");
        for (Iterator iterator = owner.listeners.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((NotificationListener) entry.getValue()).onMessageReceived(message);
        }
    }
}
