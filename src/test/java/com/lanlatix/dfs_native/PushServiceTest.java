/*
 * Checks the app's Firebase messaging service and two GameMgr helpers. setUp resolves whichever
 * class the manifest registers for the MESSAGING_EVENT action and creates it through Robolectric.
 * A data push with both a title and a body must post one notification that opens MainActivity with
 * its uuid, and a new token must reach Unity. CalendarFromString must parse or fall back to now,
 * and UnitySendMsg must turn nulls into empty text.
 */
package com.lanlatix.dfs_native;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import mgr.GameMgr;
import utility.Const;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest
{
    private FirebaseMessagingService service;

    /** Creates the service the manifest registers for Firebase's messaging event, as Android would. */
    @Before
    public void setUp() throws Exception
    {
        Hosts.newProcess();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(Hosts.context().getPackageName());
        // resolveService returns null when the manifest registers no service for the action, and
        // setUp then fails with a NullPointerException.
        ResolveInfo info = Hosts.context().getPackageManager().resolveService(event, 0);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        service = (FirebaseMessagingService) Robolectric.buildService(type).create().get();
    }

    /**
     * Arguments alternate between key and value, so push("a", "1", "b", "2") gives {a=1, b=2}. An
     * odd count throws ArrayIndexOutOfBoundsException.
     */
    private static RemoteMessage push(String... keysAndValues)
    {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage.Builder("game").setData(data).build();
    }

    @Test
    public void dataPushShowsNotificationThatOpensTheGame()
    {
        service.onMessageReceived(push(Const.PUSH_TOPTITLE, "Casino", Const.PUSH_TITLE, "Jackpot",
                Const.PUSH_BODY, "Spin now", Const.PUSH_UUID, "uuid-9"));

        Hosts.assertOnePush("Jackpot", "Spin now", "uuid-9");

        // A push missing its body or its title must post nothing, so the count stays at the first
        // push's one.
        service.onMessageReceived(push(Const.PUSH_TITLE, "Jackpot", Const.PUSH_UUID, "uuid-10"));
        service.onMessageReceived(push(Const.PUSH_BODY, "Spin now", Const.PUSH_UUID, "uuid-11"));
        assertEquals(1, Hosts.notifications().size());
    }

    @Test
    public void newTokenReachesUnity()
    {
        service.onNewToken("token-1");
        assertEquals("NativeManager.SetFiregbaseToken(token-1)", Hosts.last("Unity"));
    }

    @Test
    public void calendarFromStringParsesOrKeepsNow()
    {
        Calendar parsed = GameMgr.GetIns().CalendarFromString("2020-01-02 03:04:05");
        assertEquals(2020, parsed.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, parsed.get(Calendar.MONTH));
        assertEquals(2, parsed.get(Calendar.DAY_OF_MONTH));
        assertEquals(3, parsed.get(Calendar.HOUR_OF_DAY));
        assertEquals(4, parsed.get(Calendar.MINUTE));
        assertEquals(5, parsed.get(Calendar.SECOND));

        // An empty string and a slash-separated date are both expected to fall back to the current
        // time, so the result must lie between two clock readings taken around the call.
        for (String value : new String[] { "", "2020/01/02" }) {
            long before = System.currentTimeMillis();
            long time = GameMgr.GetIns().CalendarFromString(value).getTimeInMillis();
            assertTrue(time >= before && time <= System.currentTimeMillis());
        }
    }

    @Test
    public void unitySendMsgSendsNullsAsEmpty()
    {
        GameMgr.GetIns().UnitySendMsg(null, null, null);
        // UnitySendMessage logs obj.method(arg), so three empty strings give .()
        assertEquals(".()", Hosts.last("Unity"));
    }
}
