/*
 * Writes internal events to the debug log as the name followed by the map's toString; the
 * singleton holds no state, since logEvent is static.
 */
package com.flurry.sdk;

import android.util.Log;

import java.util.Map;

public final class InternalEventLogger {
    private static final InternalEventLogger instance = new InternalEventLogger();

    public static InternalEventLogger getInstance() {
        return instance;
    }

    public static void logEvent(String name, Map<String, String> params) {
        SdkLog.log(Log.DEBUG, "InternalEventLogger", "Event: " + name + " " + params);
    }
}
