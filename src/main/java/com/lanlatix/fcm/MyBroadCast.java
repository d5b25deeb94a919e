/*
 * Turns a broadcast carrying a "PushMsg" string array into a custom notification. It checks the
 * array, briefly wakes the screen through GameMgr and reads each field from a fixed index with a
 * fallback. It then parses the request code and hands everything to GameMgr.Push_CustomStyle.
 */
package com.lanlatix.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import mgr.GameMgr;

import utility.LogEx;

public class MyBroadCast extends BroadcastReceiver
{
    private Bitmap ImgPushIcon = null;
    private Thread threadPushIcon = null;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String[] PushMsg = intent.getStringArrayExtra("PushMsg");
        if(PushMsg == null)
        {
            LogEx.d("onReceive, PushMsg Value is Null");
            return;
        }
        // The six slots are read by index: 0 timer, 1 top title, 2 title, 3 body, 4 uuid, 5
        // request code, so a shorter array would throw on access.
        if(PushMsg.length < 6)
        {
            LogEx.d("onReceive, PushMsg Length is Invalid : "+PushMsg.length);
            return;
        }
        if(GameMgr.GetIns() == null)
        {
            LogEx.d("onReceive, GameMgr.GetIns() Value is Null");
            return;
        }
        GameMgr.GetIns().InitPowerMgr(context);

        // The timer only appears in the log line at the end and does not affect the notification.
        String Timer = "";
        if(PushMsg[0] != null && !PushMsg[0].equals(""))
            Timer = PushMsg[0];

        String TopTitle = "Double Fortune Casino";
        if(PushMsg[1] != null && !PushMsg[1].equals(""))
            TopTitle = PushMsg[1];

        String Title = "";
        if(PushMsg[2] != null && !PushMsg[2].equals(""))
            Title = PushMsg[2];

        String Body = "";
        if(PushMsg[3] != null && !PushMsg[3].equals(""))
            Body = PushMsg[3];

        String Uuid = "";
        if(PushMsg[4] != null && !PushMsg[4].equals(""))
            Uuid = PushMsg[4];

        String RequestCode = "0";
        if(PushMsg[5] != null && !PushMsg[5].equals(""))
            RequestCode = PushMsg[5];

        int PushId = 0;
        try
        {
            // The cast keeps the low 32 bits, so "4294967297" (2^32 + 1) becomes 1, while
            // non-numeric text leaves PushId at 0.
            PushId = (int) Long.parseLong(RequestCode);
        }
        catch (NumberFormatException e)
        {
            LogEx.d("onReceive, RequestCode Parse Failed : "+RequestCode);
        }

        // The arguments sit one slot off from the parameter names: TopTitle becomes the ticker,
        // Title the custom layout's title and Body its body line, while the pre-O standard content
        // pair receives empty strings.
        GameMgr.GetIns().Push_CustomStyle(context,TopTitle,Title,Body,"","","",Uuid,PushId);

        LogEx.d("Push, Timer : "+Timer+", TopTitle : "+TopTitle+", Title : "+Title+", Body : "+Body+", Uuid : "+Uuid+", RequestCode : "+RequestCode+", PushId : "+PushId);
    }

}
