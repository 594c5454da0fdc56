/*
 * Runnable queued by NotificationBase.dispatchMessage that hands one received message to each
 * listener registered on its owner when the task runs.
 */
package com.flurry.sdk.marketing;

import android.util.Log;

import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;

import java.util.Map;

final class MessageReceivedTask<T> extends SafeRunnable {

    final NotificationBase<T> owner;
    final T message;

    MessageReceivedTask(NotificationBase<T> notifyObj, T message) {
        owner = notifyObj;
        this.message = message;
    }

    @Override
    public void safeRun() {
        SdkLog.log(Log.INFO, "FlurryNotificationBase", "Notify that message is received");
        // The map is concurrent, so listeners can be added or removed during this loop without an
        // exception.
        for (Map.Entry<String, NotificationListener<T>> entry : owner.listeners.entrySet()) {
            entry.getValue().onMessageReceived(message);
        }
    }
}
