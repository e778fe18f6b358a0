/*
 * Receives Firebase Cloud Messaging callbacks: each new registration token is saved to the shared
 * preferences file that AppActivity names, and a notification payload is only logged.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PLVFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "VegasHolic F";
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Each new token overwrites the one stored before under KEY_TOKEN_PREFERENCE.
        SharedPreferences preferences = getSharedPreferences(AppActivity.NAME_TOKEN_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(AppActivity.KEY_TOKEN_PREFERENCE, token);
        // commit writes to disk before returning, so the token is stored by the time the callback
        // ends; its boolean result is not checked.
        editor.commit();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if(remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
     }
}
