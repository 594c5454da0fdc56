/*
 * Immutable pair of a push token and a notifications-enabled flag, each set once in the
 * constructor.
 */
package com.flurry.sdk;

public final class PushSettingsChange {
    public final String token;
    public final boolean notificationsEnabled;

    public PushSettingsChange(String token, boolean notificationsEnabled) {
        this.token = token;
        this.notificationsEnabled = notificationsEnabled;
    }
}
