/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is forwarded to the Unity object
 * "NativeManager". Each data message must carry title and body keys; its fields are read through
 * the Const keys and shown as a notification via GameMgr after a short screen wake. The remaining
 * callbacks only log.
 */
package com.lanlatix.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

import mgr.GameMgr;

import utility.Const;
import utility.LogEx;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {

        LogEx.d("Firebase Token : "+s);
        // The raw token goes straight to UnityPlayer, without the null-to-empty guard that
        // GameMgr.UnitySendMsg applies.
        UnityPlayer.UnitySendMessage("NativeManager","SetFiregbaseToken",s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if(remoteMessage.getData() == null)
        {
            LogEx.d("onMessageReceived, remoteMessage.getData() Value is Null");
            return;
        }
        // Only title and body are required, and every other key falls back to a default below,
        // with the request code defaulting to "0".
        if(!remoteMessage.getData().containsKey(Const.PUSH_TITLE) || !remoteMessage.getData().containsKey(Const.PUSH_BODY))
        {
            LogEx.d("onMessageReceived, PushMsg Title of Body Value is Null");
            return;
        }
        if(GameMgr.GetIns() == null)
        {
            LogEx.d("onMessageReceived, GameMgr.GetIns() Value is Null");
            return;
        }
        GameMgr.GetIns().InitPowerMgr(this);

        String Timer = "";
        if(remoteMessage.getData().containsKey(Const.PUSH_TIMER))
            Timer = remoteMessage.getData().get(Const.PUSH_TIMER);

        // An absent timer key leaves Timer empty, which CalendarFromString maps to the current
        // time instead of parsing it.
        GameMgr.GetIns().CalendarFromString(Timer).getTimeInMillis();

        String TopTitle = "";
        if(remoteMessage.getData().containsKey(Const.PUSH_TOPTITLE))
            TopTitle = remoteMessage.getData().get(Const.PUSH_TOPTITLE);

        String Title = "";
        if(remoteMessage.getData().containsKey(Const.PUSH_TITLE))
            Title = remoteMessage.getData().get(Const.PUSH_TITLE);

        String Body = "";
        if(remoteMessage.getData().containsKey(Const.PUSH_BODY))
            Body = remoteMessage.getData().get(Const.PUSH_BODY);

        String Uuid = "";
        if(remoteMessage.getData().containsKey(Const.PUSH_UUID))
            Uuid = remoteMessage.getData().get(Const.PUSH_UUID);

        String RequestCode = "0";
        if(remoteMessage.getData().containsKey(Const.PUSH_REQUESTCODE))
            RequestCode = remoteMessage.getData().get(Const.PUSH_REQUESTCODE);

        int PushId = 0;
        try
        {
            // As in the broadcast path, the cast keeps the low 32 bits and a parse failure leaves
            // 0, and PushId is used only in the log line.
            PushId = (int) Long.parseLong(RequestCode);
        }
        catch (NumberFormatException e)
        {
            LogEx.d("onMessageReceived, RequestCode Parse Failed : "+RequestCode);
        }

        // Truncating the millisecond clock to int keeps its low 32 bits, so the value can be
        // negative and repeats about every 49.7 days (2^32 ms).
        int PushIdByDate = (int) Calendar.getInstance().getTimeInMillis();

        // Title and Body go in twice: as the custom layout's title and body line, and again as the
        // standard content pair used before Android O, while TopTitle becomes the ticker.
        GameMgr.GetIns().Push_CustomStyle(this,TopTitle,Title,Body,Title,Body,"",Uuid,PushIdByDate);

        LogEx.d("Push Create, Timer : "+Timer+", TopTitle : "+TopTitle+", Title : "+Title+", Body : "+Body+", Uuid : "+Uuid+", RequestCode : "+RequestCode+", PushId : "+PushId);
    }

    @Override
    public void onDeletedMessages() {
        LogEx.d("onDeletedMessages");
    }

    @Override
    public void onMessageSent(String s) {
        LogEx.d("onMessageSent, str : "+s);

    }

    @Override
    public void onSendError(String s, Exception e) {
        LogEx.d("onSendError, str : "+s+", e : "+e);

    }

}
