// Stand-in for Firebase Instance ID: FCM tokens come from Google's servers through Google Play services, neither of which is here.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /**
     * Never null here; Firebase gives null until a token exists.
     */
    public String getToken() {
        return token;
    }
}
