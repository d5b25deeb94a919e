/*
 * Calls MainActivity's public methods the way Unity's C# code does, then checks the lines written
 * under the Unity, FirebaseMessaging and LogEx tags. It covers the connectivity receiver's
 * lifecycle, handing the tapped push's Push_Uuid to Unity, topic subscription by build mode and by
 * SetIsPush, token delivery, and the phone-number permission check. Each test clears the
 * process-wide singletons first, so Firebase starts uninitialised.
 */
package com.lanlatix.dfs_native;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import utility.LogEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    @Before
    public void setUp() throws Exception
    {
        Hosts.newProcess();
    }

    /**
     * SetPushTopic is private, so it is reached by reflection. Anything it throws comes back
     * wrapped in InvocationTargetException.
     */
    private static void setPushTopic(MainActivity activity, boolean isLive, String topic, String devTopic) throws Exception
    {
        Method method = MainActivity.class.getDeclaredMethod("SetPushTopic", boolean.class, String.class, String.class);
        method.setAccessible(true);
        method.invoke(activity, isLive, topic, devTopic);
    }

    @Test
    public void connectivityChangesAreLogged() throws Exception
    {
        Hosts.launch(null);
        Context context = Hosts.context();

        // With the default active network the receiver logs true. Setting the active network to
        // null makes the next broadcast log false.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Hosts.idle();
        assertEquals("ConReceiver, isConnected : true", Hosts.last(LogEx.LOG_TAG));

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Hosts.idle();
        assertEquals("ConReceiver, isConnected : false", Hosts.last(LogEx.LOG_TAG));

        // A recreated, then destroyed activity leaves no receiver: only the launched one logs.
        Robolectric.buildActivity(MainActivity.class).setup().recreate().pause().stop().destroy();
        // Counting log lines before and after a single broadcast shows that exactly one receiver
        // is still registered, the one belonging to the launched activity.
        int logged = Hosts.logs(LogEx.LOG_TAG).size();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Hosts.idle();
        assertEquals(logged + 1, Hosts.logs(LogEx.LOG_TAG).size());
    }

    @Test
    public void initializeSendsPushUuidToUnity() throws Exception
    {
        MainActivity activity = Hosts.launch("uuid-42");
        activity.Initialize(activity);

        assertNotNull(FirebaseApp.getInstance());
        assertEquals("NativeManager.SetPushAppOpen(uuid-42)", Hosts.last("Unity"));
    }

    @Test
    public void pushTopicFollowsBuildMode() throws Exception
    {
        MainActivity activity = Hosts.launch(null);
        // Before Initialize, FirebaseMessaging.getInstance throws because FirebaseApp is not
        // initialised. SetPushTopic must therefore neither throw nor change any topic.
        setPushTopic(activity, true, "live", "dev");
        assertTrue(Hosts.logs("FirebaseMessaging").isEmpty());

        activity.Initialize(activity);
        // Live mode subscribes to the live topic and turns LogEx debug logging off. Dev mode then
        // leaves only the dev topic and turns it back on, so switching modes also drops the other
        // topic.
        setPushTopic(activity, true, "live", "dev");
        assertEquals("topics : [live]", Hosts.last("FirebaseMessaging"));
        assertFalse(LogEx.isDebug);

        setPushTopic(activity, false, "live", "dev");
        assertEquals("topics : [dev]", Hosts.last("FirebaseMessaging"));
        assertTrue(LogEx.isDebug);
    }

    @Test
    public void setIsPushSubscribesAndDrops() throws Exception
    {
        MainActivity activity = Hosts.launch(null);
        activity.Initialize(activity);

        activity.SetIsPush(true, "event");
        assertEquals("topics : [event]", Hosts.last("FirebaseMessaging"));
        activity.SetIsPush(false, "event");
        // Each change logs the whole remaining topic set, so dropping the only topic logs an empty
        // set.
        assertEquals("topics : []", Hosts.last("FirebaseMessaging"));
    }

    @Test
    public void fcmTokenReachesUnity() throws Exception
    {
        MainActivity activity = Hosts.launch(null);
        activity.Initialize(activity);

        // GetFCMToken returns an empty string at once. The token reaches Unity as
        // NativeManager.SetFiregbaseToken only after the main looper runs the completed task's
        // listener.
        assertEquals("", activity.GetFCMToken());
        Hosts.idle();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertFalse(token.isEmpty());
        assertEquals("NativeManager.SetFiregbaseToken(" + token + ")", Hosts.last("Unity"));
    }

    @Test
    public void phoneNumberNeedsReadPhoneState() throws Exception
    {
        MainActivity activity = Hosts.launch(null);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+15550100");
        // Without READ_PHONE_STATE, GetPhoneNumber must return an empty string even though a line
        // number is set.
        assertEquals("", activity.GetPhoneNumber());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("+15550100", activity.GetPhoneNumber());
    }
}
