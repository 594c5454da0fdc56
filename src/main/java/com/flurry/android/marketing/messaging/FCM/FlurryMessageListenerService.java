/*
 * Service that refuses binding by returning null from onBind; AppStartTest checks that its
 * component ends up enabled.
 */
package com.flurry.android.marketing.messaging.FCM;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FlurryMessageListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
