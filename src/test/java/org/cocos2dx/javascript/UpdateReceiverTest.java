/*
 * Checks UpdateReceiver through RunApp.deliver, which broadcasts the Ticker, Title and Text extras
 * and returns notification 1976 or null. Reward tickers get their own channel, a drawable picked
 * from the Text code, and a tap that opens AppActivity with noti_requestid. Any other ticker gets
 * a plain notification on NormalPush, while an alarm preference of "0" or an unknown reward code
 * posts nothing.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.RunApp.deliver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    @Test
    public void rewardTickerShowsTheCodesImageAndTapCarriesTheRequestId() {
        // For dailypushreward, code 21 shows dailypushreward_2 and the tap passes 21 as
        // noti_requestid, while for bonusreward the id is 0. Code 10 gives bonusreward_10 but
        // dailypushreward_8, so the two tickers do not map codes the same way.
        Notification daily = deliver("dailypushreward", "Daily", "21");
        assertEquals("DailyPushReward", daily.getChannelId());
        assertEquals("dailypushreward_2", RunApp.imageName(daily));
        Intent tap = RunApp.tap(daily);
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("21", tap.getStringExtra("noti_requestid"));

        Notification bonus = deliver("bonusreward", "Bonus", "3");
        assertEquals("BonusReward", bonus.getChannelId());
        assertEquals("bonusreward_3", RunApp.imageName(bonus));
        assertEquals("0", RunApp.tap(bonus).getStringExtra("noti_requestid"));
        assertEquals("bonusreward_10", RunApp.imageName(deliver("bonusreward", "Bonus", "10")));
        assertEquals("dailypushreward_8", RunApp.imageName(deliver("dailypushreward", "Daily", "10")));
    }

    @Test
    public void otherTickerPostsPlainNotification() {
        Notification notification = deliver("news", "Hello", "Welcome");
        assertEquals("NormalPush", notification.getChannelId());
        assertEquals("news", notification.tickerText.toString());
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Welcome", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Information", notification.category);
        assertEquals(AppActivity.class.getName(), RunApp.tap(notification).getComponent().getClassName());
    }

    @Test
    public void alarmsOffOrUnknownRewardCodePostNothing() {
        // With no stored preference, alarms count as on, so this null comes from code 2 alone;
        // storing "0" under KEY_ALARM_ONOFF_PREFERENCE then blocks even a plain ticker.
        assertNull(deliver("bonusreward", "Bonus", "2"));

        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(AppActivity.KEY_ALARM_ONOFF_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putString(AppActivity.KEY_ALARM_ONOFF_PREFERENCE, "0").commit();
        assertNull(deliver("news", "Hello", "Welcome"));
    }

    @Test
    public void launcherOpensAppActivity() {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent must resolve to AppActivity, and an activity built from that
        // intent must stay running rather than finishing.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        assertFalse(activity.isFinishing());
    }
}
