/*
 * Shared helper reached through a lazily created singleton. It builds notifications, schedules and
 * cancels broadcast alarms, holds short wake locks, parses timestamp strings and relays messages
 * to Unity. Push_CustomStyle keeps the notification channel and manager in instance fields, so on
 * Android O or later the channel is registered on the first call and reused afterwards.
 * InitAlarmMgr and CancelAlarmMgr refer to the same alarm only when given an equal intent and the
 * same id.
 */
package mgr;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.lanlatix.dfs_native.MainActivity;
import com.lanlatix.dfs_native.R;
import com.unity3d.player.UnityPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import utility.LogEx;

public class GameMgr
{
    private static GameMgr instance = null;

    /**
     * The first call creates the instance, and later calls return that same object, so the result
     * is never null.
     */
    static public GameMgr GetIns()
    {
        if(instance == null)
            instance = new GameMgr();
        return instance;
    }

    public String GetPhoneNumber()
    {
        String phone = "";
        // Without READ_PHONE_STATE granted the method returns the empty string; with it, the
        // result is whatever getLine1Number reports, which may be null.
        if(PermissionChecker.checkSelfPermission(UnityPlayer.currentActivity, android.Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED)
        {
            TelephonyManager telManager = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            phone = telManager.getLine1Number();
        }
        LogEx.d("GetPhoneNumber : "+phone);
        return phone;
    }

    public void InitPowerMgr(Context context)
    {
        // Each call creates a new dim screen wake lock that also turns the screen on, and the 3000
        // ms timeout releases it on its own, so callers never release it.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock
                (PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        wakeLock.acquire(3000);
        LogEx.d("InitPowerMgr");
    }

    public void CancelAlarmMgr(Context context, Intent intent, int id)
    {
        // FLAG_NO_CREATE returns null instead of creating a pending intent when none matches this
        // request code and an equal intent, so cancelling an alarm that was never set does
        // nothing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent != null)
        {
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelling the pending intent as well means a later FLAG_NO_CREATE lookup no longer
            // finds it.
            pendingIntent.cancel();
        }
    }

    final String channelID = "com.lanlatix.dfs2";
    NotificationChannel mChannel = null;
    NotificationManager mNotificationManager = null;

    public void  Push_CustomStyle(Context context,String ticker,String topTitle,String title,String contentTitle,String contentText,String subText,String uuid,int pushId) {
        // Push용 소리 설정
        Uri uri = null;
        try{
            // The sound comes from the app's raw resource "push", and if building the URI throws,
            // the default notification sound is used instead.
            uri = Uri.parse("android.resource://com.lanlatix.dfs2/" + R.raw.push);
        }
        catch (Exception e){
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            LogEx.d("e : "+e+", Sound Uri Parse Failed");
        }

        // The truncated clock value serves as both the notification id and the pending intent
        // request code. Each notification therefore gets its own tap intent and does not replace
        // an earlier one, though two calls in the same millisecond share an id.
        int notificationId = (int)System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //  NotificationManager 생성
            if (mNotificationManager == null){
                // The channel is created with default importance on the first call only, because
                // the null check on the cached manager guards this block.
                mChannel = new NotificationChannel(channelID, "DDG", NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription("Double Fortune Slots");
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            // 커스텀 Push 설정
            RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.layout);
            // The custom layout shows topTitle on its title view and title on its body view,
            // matching the standard content pair set below.
            notificationLayout.setImageViewResource(R.id.bar,R.drawable.bar);
            notificationLayout.setImageViewResource(R.id.icon,R.drawable.push_icon);
            notificationLayout.setTextViewText(R.id.title,topTitle);
            notificationLayout.setTextViewText(R.id.body,title);

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("Push_Uuid",uuid);
            // MainActivity receives the uuid as the "Push_Uuid" extra, and FLAG_ONE_SHOT lets this
            // pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder builder = new Notification.Builder(context,mChannel.getId())
                    .setContentTitle(topTitle)
                    .setContentText(title)
                    .setSmallIcon(R.mipmap.push_icon)
                    .setAutoCancel(true)
                    .setCustomContentView(notificationLayout)
                    .setContentIntent(pendingIntent);

            mNotificationManager.notify(notificationId,builder.build());

        }else{

            // The pre-O path shows contentTitle and contentText as the standard title pair, not
            // topTitle and title.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(R.mipmap.push_icon)
                    .setTicker(ticker)
                    .setAutoCancel(true)
                    .setSound(uri);

            // Push UI 커스텀.
            RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.layout);
            notificationLayout.setImageViewResource(R.id.bar,R.drawable.bar);
            notificationLayout.setImageViewResource(R.id.icon,R.drawable.push_icon);
            notificationLayout.setTextViewText(R.id.title,topTitle);
            notificationLayout.setTextViewText(R.id.body,title);

            builder.setContent(notificationLayout);

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("Push_Uuid",uuid);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentIntent(pendingIntent);

            // This branch fetches the manager on every call, because the cached field is set only
            // on the O and later path.
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notificationId, builder.build());
        }
    }

    /**
     * time is a delay in milliseconds added to the wall clock, so 60000 fires about a minute from
     * now and RTC_WAKEUP wakes the device. FLAG_UPDATE_CURRENT reuses a matching pending intent
     * with the new extras, and setting it again replaces the earlier schedule.
     */
    public void  InitAlarmMgr(Context context,Intent intent,long time,int id)
    {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From API 23 the alarm also fires in Doze idle mode, and from API 19 setExact keeps it
        // exact because plain set became inexact there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+time, pendingIntent);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+time, pendingIntent);
        }
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+time, pendingIntent);

        LogEx.d("InitAlarmMgr");
    }

    public Calendar CalendarFromString(String s)
    {
        Calendar cal = Calendar.getInstance();
        try{
            // SimpleDateFormat uses the default time zone, so "yyyy-MM-dd HH:mm:ss" strings are
            // read as local time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // s must be non-null, and an empty string yields the current time. A string that fails
            // to parse prints its stack trace and leaves cal at the time getInstance gave it.
            if(s.equals(""))
                cal.setTime(new Date(System.currentTimeMillis()));
            else
                cal.setTime(dateFormat.parse(s));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return cal;
    }

    public void UnitySendMsg(String obj,String method,String arg)
    {
        // Null arguments become empty strings before reaching Unity, while the log line shows them
        // as "null".
        UnityPlayer.UnitySendMessage(obj == null ? "" : obj, method == null ? "" : method, arg == null ? "" : arg);
        LogEx.d("UnitySendMessage, obj : "+obj+", method : "+method+", arg : "+arg);
    }
}
