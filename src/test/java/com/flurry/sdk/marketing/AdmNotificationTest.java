/*
 * Robolectric tests that drive the ADM handler through real broadcasts and check the callbacks
 * that a registered listener records as strings. drain idles the main looper to deliver pending
 * broadcasts, then waits for a marker task on the single-threaded marketing runner, so any work
 * queued there before it has finished. Each test starts with a listener named test and ends by
 * removing it and destroying the module.
 */
package com.flurry.sdk.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.messaging.ADM.FlurryADMNotification;
import com.flurry.sdk.SdkCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdmNotificationTest {
    private static final String RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";

    private final Application app = RuntimeEnvironment.getApplication();
    private final FlurryMarketingModule module = new FlurryMarketingModule();
    private final FlurryADMNotification adm = FlurryADMNotification.getInstance();
    /**
     * Callback names in arrival order; the checks read this list and clear it between steps.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void addListener() throws InterruptedException {
        // Draining before the listener is added lets leftover queued work run without recording
        // into this test's list.
        drain();
        adm.addListener("test", new NotificationListener<Intent>() {
            public void onMessageReceived(Intent message) { events.add("message"); }
            public void onUnhandledMessageReceived(Intent message) { events.add("unhandled"); }
            public void onTokenRefreshed() { events.add("token"); }
            public void onNotificationEnabled(boolean isEnabled) { events.add("enabled " + isEnabled); }
            public void onNotificationEnabledChanged(boolean isEnabled) { events.add("changed " + isEnabled); }
        });
    }

    @After
    public void removeListener() {
        adm.removeListener("test");
        module.destroy();
    }

    @Test
    public void registrationRefreshesAndKeepsToken() throws InterruptedException {
        // Simulates an ADM registration carrying the token adm-1 in registration_id.
        app.sendBroadcast(new Intent("com.amazon.device.messaging.intent.REGISTRATION").putExtra("registration_id", "adm-1"));
        drain();
        assertEquals(Arrays.asList("token"), events);
        // The token is expected in the FlurryMarketing preferences under key ADM, the provider's
        // enum name.
        assertEquals("adm-1", app.getSharedPreferences("FlurryMarketing", Context.MODE_PRIVATE).getString("ADM", null));
    }

    @Test
    public void messagesReachFiltersAndListeners() throws InterruptedException {
        // The path starts at the data extra, goes into the items array, then into each element's
        // id; value 7 must equal one of those ids.
        String filterId = adm.addFilter(new NotificationFilter<Intent>(Arrays.asList("data", "items", "id"), "7",
                message -> events.add("filter")));
        // The second item has id 7, so this data matches; the data below has only id 4 and is
        // reported as unhandled.
        String matching = "{\"items\":[{\"id\":\"3\"},{\"id\":\"7\"}]}";
        // A matched message fires the general message callback first and then the filter callback.
        assertEvents(matching, "message", "filter");
        assertEvents("{\"items\":[{\"id\":\"4\"}]}", "message", "unhandled");
        // The title extra starts with a bracket but is not valid JSON, and the data still matches
        // the filter.
        app.sendBroadcast(new Intent(RECEIVE).putExtra("title", "[Sale 50% off]").putExtra("data", matching));
        drain();
        assertEquals(Arrays.asList("message", "filter"), events);
        events.clear();
        // Once the filter is removed, the same matching data falls through to unhandled.
        adm.removeFilter(filterId);
        assertEvents(matching, "message", "unhandled");
        // A receive intent with no extras records no events at all.
        app.sendBroadcast(new Intent(RECEIVE));
        drain();
        assertTrue(events.isEmpty());
    }

    @Test
    public void notificationSettingReachesListenersAndPushSettings() throws InterruptedException {
        assertTrue(SdkCore.getInstance().pushSettings.notificationsEnabled);
        // Turns notifications off at system level through the Robolectric shadow of
        // NotificationManager.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The first restart must report a change to false and update push settings; the second
        // restart, with false already known, must report it as unchanged.
        module.destroy();
        module.init(app);
        drain();
        assertEquals(Arrays.asList("changed false"), events);
        assertEquals(false, SdkCore.getInstance().pushSettings.notificationsEnabled);
        events.clear();
        module.destroy();
        module.init(app);
        drain();
        assertEquals(Arrays.asList("enabled false"), events);
    }

    /**
     * Sends a receive broadcast carrying only a data extra, expects exactly these events in order,
     * then clears the list.
     */
    private void assertEvents(String data, String... expected) throws InterruptedException {
        app.sendBroadcast(new Intent(RECEIVE).putExtra("data", data));
        drain();
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    private static void drain() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        // The runner runs tasks one at a time in order, so when this marker runs, all work queued
        // before it has finished.
        MarketingTaskRunner.execute(done::countDown);
        // Fails instead of hanging if the marker has not run within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
