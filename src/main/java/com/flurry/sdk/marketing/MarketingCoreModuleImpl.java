/*
 * Runs one-time marketing setup, guarded by a static flag and by synchronized methods on the
 * instance. It reads whether FCM is enabled and writes that back to MarketingStorage, and it
 * requests an FCM token when FCM is enabled. It then enables or disables the FCM listener service
 * component on a separate thread, stores the ADM flag, and records whether the app may currently
 * post notifications. destroy only clears the flag, so a later init repeats every step.
 */
package com.flurry.sdk.marketing;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.flurry.android.marketing.FlurryMarketingUtils;
import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;
import com.flurry.sdk.SdkModule;
import com.flurry.sdk.SdkVersionRegistry;

import java.util.concurrent.Executors;

public abstract class MarketingCoreModuleImpl implements SdkModule {
    /**
     * Static, so the values are shared by every instance; init sets fcmEnabled from storage and
     * stores admEnabled as it stands.
     */
    protected static boolean fcmEnabled = false;
    protected static boolean admEnabled = false;
    /**
     * Set only at the end of init, so an early return for a null context leaves it false and a
     * later call can still run.
     */
    private static boolean initialized = false;

    @Override
    public synchronized void init(final Context context) {
        if (context == null) {
            SdkLog.logError("FlurryMarketingCoreModuleImpl", "context can not be null");
            return;
        }

        // A second init before destroy does nothing, which prevents a second token request or
        // component toggle.
        if (initialized) {
            SdkLog.log(Log.WARN, "FlurryMarketingCoreModuleImpl", "Ignore redundant Flurry initialization");
            return;
        }

        SdkVersionRegistry.registerModule("marketingCore", "13.1.0");

        SdkLog.log(Log.INFO, "FlurryMarketingCoreModuleImpl", "Init FCM");
        MarketingStorage.load();
        fcmEnabled = MarketingStorage.isFcmEnabled(context);
        MarketingStorage.load();
        MarketingStorage.setFcmEnabled(fcmEnabled);

        if (fcmEnabled) {
            // The listener runs when the token arrives, possibly after init has returned, and it
            // stores the token itself.
            new FlurryMarketingUtils.FirebaseTokenAgent().start(new FlurryMarketingUtils.FirebaseTokenAgent.TokenListener() {
                @Override
                public final void onComplete(String token) {
                    MarketingStorage.load();
                    MarketingStorage.storeFcmToken(token);
                }
            });
        }

        // The component change runs on a new single-thread executor rather than the calling
        // thread. DONT_KILL_APP keeps the app process alive while the component state changes.
        Executors.newSingleThreadExecutor().execute(new SafeRunnable() {
            @Override
            public final void safeRun() {
                Context applicationContext = context.getApplicationContext();
                // This reads the static field when the task runs, not when it is queued.
                boolean serviceEnabled = fcmEnabled;
                SdkLog.log(Log.INFO, "AndroidUtil", "Enabled FCM service: " + serviceEnabled);
                int state = serviceEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                applicationContext.getPackageManager()
                        .setComponentEnabledSetting(new ComponentName(applicationContext, FlurryMessageListenerService.class),
                        state, PackageManager.DONT_KILL_APP);
            }
        });

        SdkLog.log(Log.INFO, "FlurryMarketingCoreModuleImpl", "Init ADM");
        MarketingStorage.load();
        MarketingStorage.setAdmEnabled(admEnabled);

        MarketingStorage.load();
        boolean enabled = true;
        // areNotificationsEnabled exists only from API level N, so on older devices, or when no
        // NotificationManager is returned, notifications are recorded as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
                enabled = false;
            }
        }
        MarketingStorage.setNotificationsEnabled(enabled);
        initialized = true;
    }

    @Override
    public synchronized void destroy() {
        initialized = false;
    }
}
