/*
 * Thin wrapper over Log.println; level is any Log priority constant, and the INFO and ERROR
 * helpers fix it.
 */
package com.flurry.sdk;

import android.util.Log;

public final class SdkLog {

    public static void log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void logError(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }
}
