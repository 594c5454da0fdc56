/*
 * Runnable queued by dispatchMessage when no filter matched a message that converted to JSON. It
 * hands the message to each listener's onUnhandledMessageReceived, after MessageReceivedTask has
 * already delivered it.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;

import java.util.Map;

final class UnhandledMessageTask<T> extends SafeRunnable {

    final NotificationBase<T> owner;
    final T message;

    UnhandledMessageTask(NotificationBase<T> notifyObj, T message) {
        owner = notifyObj;
        this.message = message;
    }

    @Override
    public void safeRun() {
        SdkLog.log(Log.INFO, "FlurryNotificationBase", "Notify that unhandled message is received");
        for (Map.Entry<String, NotificationListener<T>> entry : owner.listeners.entrySet()) {
            entry.getValue().onUnhandledMessageReceived(message);
        }
    }
}
