/*
 * Holds the single shared ADM notification handler, created at class load, that the receiver,
 * storage and tests reach through getInstance.
 */
package com.flurry.android.marketing.messaging.ADM;

import com.flurry.sdk.marketing.AdmNotificationImpl;

public final class FlurryADMNotification extends AdmNotificationImpl {
    private static final FlurryADMNotification instance = new FlurryADMNotification();

    public static FlurryADMNotification getInstance() {
        return instance;
    }
}
