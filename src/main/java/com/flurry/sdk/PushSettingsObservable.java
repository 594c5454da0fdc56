/*
 * Observable that carries the current push token and enabled flag in public mutable fields.
 */
package com.flurry.sdk;

import java.util.Observable;

public final class PushSettingsObservable extends Observable {
    public String token;
    public boolean notificationsEnabled;

    @Override
    public void notifyObservers(Object change) {
        // Observable skips delivery unless it is marked changed, so setting it here makes every
        // call reach the observers.
        setChanged();
        super.notifyObservers(change);
    }
}
