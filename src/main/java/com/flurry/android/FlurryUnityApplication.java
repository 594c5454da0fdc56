/*
 * Application subclass whose onCreate starts the SDK with one marketing module, so that module is
 * initialised with the application context when the process is created.
 */
package com.flurry.android;

import android.app.Application;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.sdk.SdkInitializer;

public class FlurryUnityApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.start(this, new FlurryMarketingModule());
    }
}
