/*
 * Application that keeps Flurry's Unity setup and loads secondary dex files once the base context
 * attaches.
 */
package com.pritetor.cubie.dodgethewall;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.flurry.android.FlurryUnityApplication;

public class MultiDexFlurryUnityApplication extends FlurryUnityApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must follow super, which sets the base context that MultiDex.install reads.
        MultiDex.install(this);
    }
}
