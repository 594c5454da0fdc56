package com.flurry.sdk.marketing;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.flurry.android.marketing.FlurryMarketingUtils;
import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;
import com.flurry.sdk.SdkModule;
import com.flurry.sdk.SdkVersionRegistry;

import java.util.concurrent.Executors;

public abstract class MarketingCoreModuleImpl implements SdkModule {
    protected static boolean fcmEnabled = false;
    protected static boolean admEnabled = false;
    private static boolean initialized = false;

    @Override
    public synchronized void init(final Context context) {
        if (context == null) {
            SdkLog.logError("FlurryMarketingCoreModuleImpl", "context can not be null");
            return;
        }

        if (initialized) {
            SdkLog.log(5, "FlurryMarketingCoreModuleImpl", "Ignore redundant Flurry initialization");
            return;
        }

        SdkVersionRegistry.registerModule("marketingCore", "13.1.0");

        SdkLog.log(4, "FlurryMarketingCoreModuleImpl", "Init FCM");
        MarketingStorage.load();
        fcmEnabled = MarketingStorage.isFcmEnabled(context);
        MarketingStorage.load();
        MarketingStorage.setFcmEnabled(fcmEnabled);

        if (fcmEnabled) {
            new FlurryMarketingUtils.FirebaseTokenAgent().start(new FlurryMarketingUtils.FirebaseTokenAgent.TokenListener() {
                @Override
                public final void onComplete(String token) {
                    MarketingStorage.load();
                    MarketingStorage.storeFcmToken(token);
                }
            });
        }

        Executors.newSingleThreadExecutor().execute(new SafeRunnable() {
            @Override
            public final void safeRun() {
                Context applicationContext = context.getApplicationContext();
                boolean serviceEnabled = fcmEnabled;
                SdkLog.log(4, "AndroidUtil", "Enabled FCM service: " + serviceEnabled);
                // state 1 enables the component, 2 disables it; flag 1 keeps the app running
                int state = serviceEnabled ? 1 : 2;
                applicationContext.getPackageManager()
                        .setComponentEnabledSetting(new ComponentName(applicationContext, FlurryMessageListenerService.class),
                        state, 1);
            }
        });

        SdkLog.log(4, "FlurryMarketingCoreModuleImpl", "Init ADM");
        MarketingStorage.load();
        MarketingStorage.setAdmEnabled(admEnabled);

        MarketingStorage.load();
        boolean enabled = true;
        if (Build.VERSION.SDK_INT >= 24) {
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
