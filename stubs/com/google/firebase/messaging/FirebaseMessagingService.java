// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase:firebase-messaging).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null here, unlike the real base's binder.
        return null;
    }
}
