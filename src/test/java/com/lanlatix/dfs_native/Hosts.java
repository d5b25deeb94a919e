package com.lanlatix.dfs_native;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mgr.GameMgr;
import utility.LogEx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's and Unity's part for the tests: launches MainActivity as the launcher does and
 * reads what reached Unity, Firebase and LogEx. Robolectric keeps static fields between tests, so
 * each test starts by clearing the process-wide singletons a new process would not have.
 */
final class Hosts
{
    static Context context()
    {
        return RuntimeEnvironment.getApplication();
    }

    static void newProcess() throws Exception
    {
        // These singletons are static and Robolectric keeps them between tests, so left set, each
        // test would inherit the previous one's Firebase and GameMgr state.
        clear(GameMgr.class, "instance");
        clear(FirebaseApp.class, "defaultApp");
        clear(FirebaseMessaging.class, "instance");
        // pushTopicFollowsBuildMode leaves isDebug false; it is set back so every test starts in
        // debug mode.
        LogEx.isDebug = true;
    }

    private static void clear(Class<?> type, String name) throws Exception
    {
        Field field = type.getDeclaredField(name);
        // The fields are private, so access checks must be lifted; a renamed field fails here with
        // NoSuchFieldException.
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the manifest's launcher activity, with pushUuid as a tapped push would carry it. */
    static MainActivity launch(String pushUuid) throws Exception
    {
        // Resolving the launcher through the package manager checks the manifest's launcher entry;
        // the cast below fails if that is not MainActivity.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        if (pushUuid != null)
            intent.putExtra("Push_Uuid", pushUuid);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(type, intent).setup().get();
        // Nothing clears this between tests; each launch overwrites it.
        UnityPlayer.currentActivity = activity;
        return activity;
    }

    static void idle()
    {
        // Broadcasts sent with sendBroadcast and posted task callbacks stay queued until the main
        // looper runs here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag)
    {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    static String last(String tag)
    {
        List<String> messages = logs(tag);
        // null when nothing was logged under the tag.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    static List<Notification> notifications()
    {
        return shadowOf((android.app.NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The text a view of the notification's custom layout shows. */
    static String text(Notification notification, int id)
    {
        // Inflates the custom layout into a throwaway parent to read the text the user would see;
        // a notification without contentView throws here.
        View view = notification.contentView.apply(context(), new FrameLayout(context()));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent tapIntent(Notification notification)
    {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** Checks that one notification is shown, with title and body, and that its tap opens MainActivity with pushUuid. */
    static void assertOnePush(String title, String body, String pushUuid)
    {
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        assertEquals(title, text(posted.get(0), R.id.title));
        assertEquals(body, text(posted.get(0), R.id.body));
        Intent tap = tapIntent(posted.get(0));
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(pushUuid, tap.getStringExtra("Push_Uuid"));
    }
}
