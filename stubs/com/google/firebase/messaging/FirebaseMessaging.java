// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): no token is fetched, no message arrives.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private boolean autoInitEnabled;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        // Kept in memory only; the real setting survives app restarts.
        autoInitEnabled = enabled;
    }
}
