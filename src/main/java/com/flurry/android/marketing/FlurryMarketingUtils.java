/*
 * Fetches the FCM token from FirebaseInstanceId on a background thread and passes it to a
 * listener, or logs an error instead when no token is available.
 */
package com.flurry.android.marketing;

import com.flurry.sdk.SafeRunnable;
import com.flurry.sdk.SdkLog;
import com.google.firebase.iid.FirebaseInstanceId;

public final class FlurryMarketingUtils {

    public static final class FirebaseTokenAgent {

        public interface TokenListener {
            void onComplete(String token);
        }

        public void start(final TokenListener listener) {
            // Each start call makes a new thread, and SafeRunnable logs any exception rather than
            // letting it end that thread.
            new Thread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    String token = FirebaseInstanceId.getInstance().getToken();
                    // When the token is null the listener is never called, so the caller gets no
                    // completion at all.
                    if (token == null) {
                        SdkLog.logError("FlurryFirebaseTokenAgent", "FCM token is not available");
                        return;
                    }
                    // onComplete runs on the background thread, not on the thread that called
                    // start.
                    listener.onComplete(token);
                }
            }).start();
        }
    }
}
