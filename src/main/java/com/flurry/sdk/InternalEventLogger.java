package com.flurry.sdk;

import java.util.Map;

public final class InternalEventLogger {
    private static final InternalEventLogger instance = new InternalEventLogger();

    public static InternalEventLogger getInstance() {
        return instance;
    }

    public static void logEvent(String name, Map<String, String> params) {
        SdkLog.log(3, "InternalEventLogger", "Event: " + name + " " + params);
    }
}
