package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.megafuncreative.vegasholic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app in its host: opens AppActivity as the launcher does, delivers the alarm's broadcast
 * with -Dticker, -Dtitle and -Dtext, and prints what the host then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /** Sends UpdateReceiver the broadcast that an alarm would and returns notification 1976, or null. */
    static Notification deliver(String ticker, String title, String text) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(context, UpdateReceiver.class)
                .putExtra("Ticker", ticker).putExtra("Title", title).putExtra("Text", text));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1976);
    }

    /** The resource name of the drawable that a notification's image layout shows. */
    static String imageName(Notification notification) {
        Context context = RuntimeEnvironment.getApplication();
        ImageView image = notification.contentView.apply(context, null).findViewById(R.id.imgView);
        return context.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The intent that a tap on the notification opens. */
    static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("opened " + activity.getLocalClassName());
        Notification notification = deliver(System.getProperty("ticker", "bonusreward"),
                System.getProperty("title", "Bonus"), System.getProperty("text", "3"));
        if (notification == null) {
            System.out.println("nothing posted");
            return;
        }
        System.out.println("notification 1976 on channel " + notification.getChannelId());
        System.out.println("ticker: " + notification.tickerText);
        System.out.println("title: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        System.out.println("text: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        if (notification.contentView != null) {
            System.out.println("image: " + imageName(notification));
        }
        Intent intent = tap(notification);
        System.out.println("tap opens " + intent.getComponent().getClassName()
                + " noti_requestid=" + intent.getStringExtra("noti_requestid"));
    }
}
