package com.lanlatix.dfs_native;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.lanlatix.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import utility.Const;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays Unity's part (the calls its C# code makes on MainActivity), the alarm clock's
 * and the push server's, then prints what reached Unity and each notification shown. Run it with
 * mvn -B test -Dtest=UnityExample. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
    @Test
    public void run() throws Exception
    {
        // Android starts the launcher activity as a tapped push would, and Unity's player keeps it
        // as UnityPlayer.currentActivity.
        MainActivity activity = Hosts.launch("remote-uuid-1001");

        // Initialize must come first: the topic calls need the default FirebaseApp.
        activity.Initialize(activity);
        Method setPushTopic = MainActivity.class.getDeclaredMethod("SetPushTopic", boolean.class, String.class, String.class);
        setPushTopic.setAccessible(true);
        // false selects dev mode, so dfs_dev is subscribed and debug logging stays on.
        setPushTopic.invoke(activity, false, "dfs_live", "dfs_dev");
        activity.SetIsPush(true, "dfs_event");
        // Prints empty: the token is ready only after the looper runs below, and then goes to
        // Unity.
        System.out.println("GetFCMToken returned \"" + activity.GetFCMToken() + "\"");
        Hosts.idle();
        // No READ_PHONE_STATE is granted, so this prints empty.
        System.out.println("GetPhoneNumber returned \"" + activity.GetPhoneNumber() + "\"");
        activity.SetLocalPush("Your daily bonus is ready", "local-uuid-7", 60000, 7);
        activity.SetLocalPush("Free spins", "local-uuid-8", 120000, 8);
        // Only alarm 7 is left, so one local push is shown.
        activity.CancelPush(8);

        // The alarm clock fires what is still scheduled.
        Context context = Hosts.context();
        // Fires every alarm still scheduled, whatever its trigger time.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            context.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        Hosts.idle();

        // The push server delivers one push and a new token.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put(Const.PUSH_TITLE, "Jackpot night");
        data.put(Const.PUSH_BODY, "Double coins until midnight");
        data.put(Const.PUSH_UUID, "remote-uuid-2002");
        service.onMessageReceived(new RemoteMessage.Builder("dfs_event").setData(data).build());
        service.onNewToken("token-from-push-server");

        System.out.println("Firebase " + Hosts.last("FirebaseMessaging"));
        for (String message : Hosts.logs("Unity"))
            System.out.println("Unity <- " + message);
        for (Notification notification : Hosts.notifications()) {
            Intent tap = Hosts.tapIntent(notification);
            System.out.println("Notification: title \"" + Hosts.text(notification, R.id.title) + "\", text \""
                    + Hosts.text(notification, R.id.body) + "\", tap opens " + tap.getComponent().getShortClassName()
                    + " with Push_Uuid " + tap.getStringExtra("Push_Uuid"));
        }
    }
}
