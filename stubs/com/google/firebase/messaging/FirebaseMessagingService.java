package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's messaging service: the host calls onNewToken and onMessageReceived,
 * which a subclass overrides.
 */
public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(l0_2 message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
