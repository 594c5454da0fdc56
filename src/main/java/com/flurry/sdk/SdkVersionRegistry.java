/*
 * Records module versions by name in a concurrent map; registering a name again overwrites its
 * earlier version.
 */
package com.flurry.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkVersionRegistry {
    private static final Map<String, String> modules = new ConcurrentHashMap<>();

    public static void registerModule(String name, String version) {
        modules.put(name, version);
    }
}
