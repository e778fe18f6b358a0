/*
 * Turns a broadcast carrying Ticker, Title and Text extras into a status-bar notification.
 * onReceive reads the extras and posts the work to a Handler. The posted task calls
 * AppActivity.sendAlarmNoti, checks a stored on/off setting and picks a channel from the ticker.
 * For the two reward tickers it builds an image notification from a code table; for any other
 * ticker it builds a plain text notification. Both notify calls use the same id, so a new
 * notification replaces the previous one still shown.
 */
package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.megafuncreative.vegasholic.R;

public class UpdateReceiver extends BroadcastReceiver {

    private static String TAG = "Vegas Holic U";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive");

        // getExtras must be non-null and Ticker must be present, since the posted task reads
        // tickerText.length() before any other check. Text must be present for the reward tickers,
        // whose code table calls text.compareTo.
        String tickerText = intent.getExtras().getString("Ticker");
        String title = intent.getExtras().getString("Title");
        String text = intent.getExtras().getString("Text");

        // A Handler built without a Looper binds to the calling thread's looper, so the task runs
        // on that thread after onReceive has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "sendAlarmNoti");
                // This call comes before the on/off check, so it happens even when notifications
                // are switched off.
                AppActivity.sendAlarmNoti("??");

                // 사용자에게 알람설정이 되어 있는지 먼저 확인한다.
                SharedPreferences sharepref = context.getSharedPreferences(AppActivity.KEY_ALARM_ONOFF_PREFERENCE, Context.MODE_PRIVATE);

                // The file name and the key are the same constant. A missing value defaults to
                // "1", so notifications are on until another value is stored.
                String strOnOff = sharepref.getString(AppActivity.KEY_ALARM_ONOFF_PREFERENCE, "1");

                // 푸시 알림음, 푸서 알림 설정이 켜져있다면, 알림을 보내준다.
                if (strOnOff.compareTo("1") == 0) {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder;

                    // Ticker "bonusreward" maps to channel BonusReward, "dailypushreward" maps to
                    // DailyPushReward, and any other ticker maps to NormalPush; the comparison is
                    // exact and case-sensitive.
                    String channelId = "";
                    if(tickerText.length() > 0 && tickerText.compareTo("bonusreward") == 0) {
                        channelId = "BonusReward";
                    }
                    else if(tickerText.length() > 0 && tickerText.compareTo("dailypushreward") == 0) {
                        channelId = "DailyPushReward";
                    }
                    else {
                        channelId = "NormalPush";
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Channels exist only from Android O. Creating a channel whose id already
                        // exists does not add a second one, so running this on every broadcast is
                        // allowed. The vibration pattern means wait 0 ms, vibrate 1000 ms, pause
                        // 500 ms, then vibrate 1000 ms.
                        NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                        // Configure the notification channel.
                        channel.setDescription(channelId);
                        channel.enableLights(true);
                        channel.setLightColor(Color.RED);
                        channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                        channel.enableVibration(true);
                        notificationManager.createNotificationChannel(channel);
                    }

                    // 상황에 따라 리치알림을 만들어준다.
                    if(tickerText.length() > 0 && (tickerText.compareTo("bonusreward") == 0 || tickerText.compareTo("dailypushreward") == 0)) {
                        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.noti_imagebar);

                        // Both reward tickers share one code table; only code 10 has an image for
                        // each ticker.
                        int nTempDrawableID = 0;

                        // 알림 본문 코드에 맞는 이미지를 고른다. 모르는 코드면 알림을 보내지 않는다.
                        if(text.compareTo("20") == 0 || text.compareTo("30") == 0 || text.compareTo("40") == 0 || text.compareTo("50") == 0 || text.compareTo("60") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_1;
                        }
                        else if(text.compareTo("21") == 0 || text.compareTo("31") == 0 || text.compareTo("41") == 0 || text.compareTo("51") == 0 || text.compareTo("61") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_2;
                        }
                        else if(text.compareTo("22") == 0 || text.compareTo("32") == 0 || text.compareTo("42") == 0 || text.compareTo("52") == 0 || text.compareTo("62") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_3;
                        }
                        else if(text.compareTo("23") == 0 || text.compareTo("33") == 0 || text.compareTo("43") == 0 || text.compareTo("53") == 0 || text.compareTo("63") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_4;
                        }
                        else if(text.compareTo("70") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_5;
                        }
                        else if(text.compareTo("71") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_6;
                        }
                        else if(text.compareTo("72") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_7;
                        }
                        else if(text.compareTo("10") == 0 && tickerText.compareTo("dailypushreward") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_8;
                        }
                        else if(text.compareTo("11") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_9;
                        }
                        else if(text.compareTo("12") == 0) {
                            nTempDrawableID = R.drawable.dailypushreward_10;
                        }
                        else if(text.compareTo("1") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_1;
                        }
                        else if(text.compareTo("3") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_3;
                        }
                        else if(text.compareTo("4") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_4;
                        }
                        else if(text.compareTo("5") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_5;
                        }
                        else if(text.compareTo("6") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_6;
                        }
                        else if(text.compareTo("7") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_7;
                        }
                        else if(text.compareTo("8") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_8;
                        }
                        else if(text.compareTo("9") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_9;
                        }
                        else if(text.compareTo("10") == 0) {
                            nTempDrawableID = R.drawable.bonusreward_10;
                        }
                        else {
                            return;
                        }

                        notificationView.setImageViewResource(R.id.imgView, nTempDrawableID);

                        // 알림을 클릭했을 때 앱 화면으로 넘어가도록, 클릭 이벤트를 위한 Intent 객체를 만들어준다.
                        PendingIntent apendIntent = null;
                        // For the daily ticker, the Text code travels to AppActivity as
                        // noti_requestid, for example "31"; the bonus branch always sends "0".
                        // SINGLE_TOP with CLEAR_TOP reuses a running AppActivity at the top of its
                        // task instead of stacking a new one. NEW_TASK is needed when an activity
                        // is started from a non-activity context.
                        if(tickerText.compareTo("dailypushreward") == 0) {
                            Intent intent = new Intent(context, AppActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("noti_requestid", text);
                            // FLAG_IMMUTABLE exists only from API 23, hence the version check.
                            // Extras do not distinguish PendingIntents, so request code 0 with
                            // FLAG_CANCEL_CURRENT cancels the earlier PendingIntent for
                            // AppActivity; with the shared notification id, the earlier
                            // notification is replaced anyway.
                            apendIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                        }
                        else if(tickerText.compareTo("bonusreward") == 0) {
                            Intent intent = new Intent(context, AppActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("noti_requestid", "0");
                            apendIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                        }

                        builder = new NotificationCompat.Builder(context, channelId);
                        builder.setAutoCancel(true).setCustomContentView(notificationView).setSmallIcon(R.drawable.ic_stat_ic_notification).setContentIntent(apendIntent);

                        Notification notification = builder.build();
                        notificationManager.notify(1976, notification);
                    }
                    else {
                        // 알림을 클릭했을 때 앱 화면으로 넘어가도록, 클릭 이벤트를 위한 Intent 객체를 만들어준다.
                        Intent intent = new Intent(context, AppActivity.class);
                        // This branch's intent has no flags or extras, so tapping the notification
                        // opens AppActivity with noti_requestid absent.
                        PendingIntent apendIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

                        builder = new NotificationCompat.Builder(context, channelId);

                        long when = System.currentTimeMillis();

                        // The ticker, title and text are shown as given, with no code lookup, and
                        // the timestamp is the moment the posted task runs.
                        builder.setAutoCancel(true)
                                .setColor(Color.WHITE)
                                .setWhen(when)
                                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                                .setTicker(tickerText)
                                .setContentTitle(title)
                                .setContentText(text)
                                .setCategory("Information")
                                .setContentIntent(apendIntent);

                        Notification notification = builder.build();

                        notificationManager.notify(1976, notification);
                    }
                }
            }
        });
    }
}
