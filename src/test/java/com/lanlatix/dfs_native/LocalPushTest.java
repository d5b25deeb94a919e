/*
 * Checks local pushes from scheduling to display. SetLocalPush must schedule one exact RTC_WAKEUP
 * alarm under the request code it is given, and CancelPush must drop only the alarm with that
 * code. Firing an alarm's saved intent must post one notification that opens MainActivity. A
 * MyBroadCast intent without a six-slot PushMsg array must post nothing. Each test first clears
 * the process-wide singletons and launches MainActivity, then reads the AlarmManager shadow and
 * the posted notifications.
 */
package com.lanlatix.dfs_native;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.lanlatix.fcm.MyBroadCast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest
{
    private MainActivity activity;

    @Before
    public void setUp() throws Exception
    {
        Hosts.newProcess();
        activity = Hosts.launch(null);
    }

    private static ShadowAlarmManager alarms()
    {
        return shadowOf((AlarmManager) Hosts.context().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The request code of an alarm's PendingIntent tells the scheduled pushes apart. It equals the
     * last SetLocalPush argument.
     */
    private static int requestCode(ShadowAlarmManager.ScheduledAlarm alarm)
    {
        return shadowOf(alarm.operation).getRequestCode();
    }

    @Test
    public void alarmShowsLocalPushThatOpensTheGame()
    {
        // The trigger time comes from the clock inside SetLocalPush, so two readings bracket the
        // call. With a 60000 ms delay, the alarm must fall between before + 60000 and after +
        // 60000.
        long before = System.currentTimeMillis();
        activity.SetLocalPush("Daily bonus", "uuid-7", 60000, 3);
        long after = System.currentTimeMillis();

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= after + 60000);
        assertEquals(3, requestCode(alarm));

        // Does what the alarm clock does when the alarm fires: it broadcasts the saved intent,
        // then idles the main looper so the receiver runs.
        Hosts.context().sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        Hosts.idle();

        // Receiving the alarm must take a wake lock. The body is expected to be empty because
        // SetLocalPush takes no body text.
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        Hosts.assertOnePush("Daily bonus", "", "uuid-7");
    }

    @Test
    public void cancelPushRemovesOnlyThatAlarm()
    {
        activity.SetLocalPush("First", "uuid-1", 60000, 1);
        activity.SetLocalPush("Second", "uuid-2", 120000, 2);

        activity.CancelPush(1);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(2, requestCode(scheduled.get(0)));

        // Cancelling a code that has no alarm must leave the schedule unchanged.
        activity.CancelPush(9);
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void broadcastWithoutSixSlotsPostsNothing()
    {
        Context context = Hosts.context();
        context.sendBroadcast(new Intent(context, MyBroadCast.class));
        // This array has five slots, and the last log line must name that length. The first
        // broadcast carries no PushMsg at all.
        context.sendBroadcast(new Intent(context, MyBroadCast.class)
                .putExtra("PushMsg", new String[] { "", "", "Title", "Body", "uuid" }));
        Hosts.idle();

        assertTrue(Hosts.notifications().isEmpty());
        assertEquals("onReceive, PushMsg Length is Invalid : 5", Hosts.last(utility.LogEx.LOG_TAG));
    }
}
