/*
 * Routes ADM broadcasts to the shared ADM handler: registration intents set the token from the
 * registration_id extra, receive intents pass on the whole intent, and other actions are ignored.
 */
package com.flurry.sdk.marketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flurry.android.marketing.messaging.ADM.FlurryADMNotification;

public final class AdmMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdmNotificationImpl notification = FlurryADMNotification.getInstance();
        // Calling equals on the constant avoids a NullPointerException when the intent has no
        // action.
        if ("com.amazon.device.messaging.intent.REGISTRATION".equals(intent.getAction())) {
            notification.setToken(intent.getStringExtra("registration_id"));
        } else if ("com.amazon.device.messaging.intent.RECEIVE".equals(intent.getAction())) {
            notification.dispatchMessage(intent);
        }
    }
}
