/*
 * Robolectric tests of app startup and of module init guards. The first checks that the manifest
 * application starts the SDK, so that the FirebaseInstanceId token reaches push settings and the
 * FCM listener service becomes enabled; it polls because that work runs in the background. The
 * second uses whether the fcmEnabled preference appears as the sign that init did its work, and
 * checks that init does nothing when repeated without destroy or given a null context.
 */
package com.pritetor.cubie.dodgethewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.messaging.FCM.FlurryMessageListenerService;
import com.flurry.sdk.SdkCore;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FlurryMarketingModule module = new FlurryMarketingModule();

    @After
    public void destroyModule() {
        module.destroy();
    }

    @Test
    public void startsFromManifestWithFcmEnabledAndToken() throws InterruptedException {
        assertTrue(app instanceof MultiDexFlurryUnityApplication);
        assertEquals("com.pritetor.cubie.dodgethewall", app.getPackageName());
        ComponentName service = new ComponentName(app, FlurryMessageListenerService.class);
        String token = FirebaseInstanceId.getInstance().getToken();
        // Polls up to 100 times at 50 ms, about 5 seconds, until both conditions hold; the asserts
        // below then show which one failed.
        for (int i = 0; i < 100 && !(token.equals(SdkCore.getInstance().pushSettings.token)
                && app.getPackageManager().getComponentEnabledSetting(service) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED); i++) {
            Thread.sleep(50);
        }
        assertEquals(token, SdkCore.getInstance().pushSettings.token);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(service));
    }

    @Test
    public void moduleRefusesNullContextAndRedundantInit() {
        SharedPreferences preferences = app.getSharedPreferences("FlurryMarketing", 0);
        // commit writes synchronously, so the cleared state is in place before init runs.
        preferences.edit().clear().commit();
        // This init is expected to count as redundant, so no fcmEnabled flag is written.
        module.init(app);
        assertFalse(preferences.contains("fcmEnabled"));
        module.destroy();
        // After destroy, a null context is still refused, and the flag stays absent.
        module.init(null);
        assertFalse(preferences.contains("fcmEnabled"));
        // With a real context after destroy, init runs and stores fcmEnabled.
        module.init(app);
        assertTrue(preferences.contains("fcmEnabled"));
    }
}
