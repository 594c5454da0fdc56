/*
 * Callbacks for a push handler: received messages, unhandled messages, token refreshes, and the
 * notifications-enabled state, whether unchanged or changed.
 */
package com.flurry.sdk.marketing;

public interface NotificationListener<T> {

    void onMessageReceived(T message);

    void onUnhandledMessageReceived(T message);

    void onTokenRefreshed();

    void onNotificationEnabled(boolean isEnabled);

    void onNotificationEnabledChanged(boolean isEnabled);
}
