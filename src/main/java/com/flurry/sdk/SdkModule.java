/*
 * Lifecycle contract for SDK parts: init with a context, and destroy to tear down; the tests call
 * destroy and then init to restart a module.
 */
package com.flurry.sdk;

import android.content.Context;

public interface SdkModule {

    void init(Context context);

    void destroy();
}
