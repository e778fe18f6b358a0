package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

/**
 * The app's start, opened by the launcher and by a tap on a notification of UpdateReceiver.
 */
public class AppActivity extends Activity {

    private static String TAG = "AppActivity";

    // Names of the SharedPreferences files, each holding its value under the same key.
    public static final String KEY_ALARM_ONOFF_PREFERENCE = "KEY_ALARM_ONOFF_PREFERENCE";
    public static final String NAME_TOKEN_PREFERENCE = "NAME_TOKEN_PREFERENCE";
    public static final String KEY_TOKEN_PREFERENCE = "KEY_TOKEN_PREFERENCE";

    public static void sendAlarmNoti(String msg) {
        Log.d(TAG, "sendAlarmNoti " + msg);
    }
}
