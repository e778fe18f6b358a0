/*
 * Runs PLVFirebaseMessagingService under Robolectric and checks two callbacks: a new token is
 * stored in preferences, and a message body is logged under tag VegasHolic F only when the message
 * has a notification.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PLVFirebaseMessagingServiceTest {

    @Test
    public void newTokenIsStored() {
        PLVFirebaseMessagingService service = Robolectric.setupService(PLVFirebaseMessagingService.class);
        service.onNewToken("token-1");
        // Reads the file named NAME_TOKEN_PREFERENCE under KEY_TOKEN_PREFERENCE; the null default
        // makes a token that was never stored fail the check.
        String stored = service.getSharedPreferences(AppActivity.NAME_TOKEN_PREFERENCE, Context.MODE_PRIVATE)
                .getString(AppActivity.KEY_TOKEN_PREFERENCE, null);
        assertEquals("token-1", stored);
    }

    @Test
    public void messageBodyIsLoggedWhenThereIsANotification() {
        PLVFirebaseMessagingService service = Robolectric.setupService(PLVFirebaseMessagingService.class);
        Bundle message = new Bundle();
        // An empty bundle has no notification part, so nothing may be logged.
        service.onMessageReceived(new RemoteMessage(message));
        assertTrue(ShadowLog.getLogsForTag("VegasHolic F").isEmpty());

        // The same bundle is reused with the notification keys added, so the first log entry must
        // be the body line.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "You won");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals("Message Notification Body: You won", ShadowLog.getLogsForTag("VegasHolic F").get(0).msg);
    }
}
