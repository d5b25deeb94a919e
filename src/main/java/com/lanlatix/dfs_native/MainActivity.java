/*
 * Bridges the Unity game to Android push features: Firebase setup, topic subscriptions, the
 * messaging token and locally scheduled alarms. Results that Unity needs go back through messages
 * to the NativeManager object rather than through return values. Alarm scheduling and cancelling
 * are delegated to GameMgr, which receives an intent aimed at MyBroadCast together with a numeric
 * id. Topic calls return early and do nothing when Firebase messaging is unavailable. Exit ends
 * the whole process, not just this activity.
 */
package com.lanlatix.dfs_native;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanlatix.fcm.MyBroadCast;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

import mgr.GameMgr;

import utility.LogEx;

public class MainActivity extends Activity
{
    /**
     * Holds the receiver instance so that onDestroy unregisters the same object that onCreate
     * registered.
     */
    private ConReceiver con_receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogEx.d("onCreate");

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    	// The receiver stays registered for the activity's lifetime; onDestroy unregisters it.
    	con_receiver = new ConReceiver();
    	registerReceiver(con_receiver, filter);
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(con_receiver);
        super.onDestroy();
    }

	public void Initialize(Activity activity) {
		LogEx.d("Initialize");
		// Firebase is initialized against UnityPlayer.currentActivity, and the push uuid is also
		// read from that activity's launch intent.
		FirebaseApp.initializeApp(UnityPlayer.currentActivity);

		// Without a GameMgr instance the uuid is not forwarded; when the extra is missing,
		// getStringExtra yields null and that null is sent as-is.
		if (GameMgr.GetIns() != null) {
			String uuid = UnityPlayer.currentActivity.getIntent().getStringExtra("Push_Uuid");
			LogEx.d("onCreate, Push_Uuid : " + uuid);
			GameMgr.GetIns().UnitySendMsg("NativeManager", "SetPushAppOpen", uuid);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogEx.d("onNewIntent");
	}

	private void SetPushTopic(boolean isLive, String topic, String dev_topic) {
		// Live mode switches LogEx.isDebug off and dev mode switches it on.
		LogEx.isDebug = !isLive;
		LogEx.d("SetPushTopic, isLive : " + isLive + ", live : " + topic + ", dev : " + dev_topic);

		// Skip silently when messaging is unavailable
		FirebaseMessaging messaging;
		// getInstance may throw when no default FirebaseApp exists, for example before Initialize
		// has run.
		try {
			messaging = FirebaseMessaging.getInstance();
		} catch (Exception e) {
			return;
		}
		if (messaging == null) {
			return;
		}

		// Of the two topics, only the selected one stays subscribed; for example, isLive=false
		// subscribes dev_topic and drops topic.
		if (isLive) {
			FirebaseMessaging.getInstance().subscribeToTopic(topic);
			FirebaseMessaging.getInstance().unsubscribeFromTopic(dev_topic);
		} else {
			FirebaseMessaging.getInstance().subscribeToTopic(dev_topic);
			FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
		}
	}

	public void SetLocalPush(String title, String uuid, long time, int id) {
		Calendar calendar = Calendar.getInstance();
		// time is in epoch milliseconds; the Calendar round-trips it, so the alarm time passed
		// below equals time.
		calendar.setTimeInMillis(time);

		Intent intent = new Intent(UnityPlayer.currentActivity, MyBroadCast.class);
		// Slot order matters to whoever reads PushMsg: title sits at index 2, uuid at 4 and id at
		// 5; indexes 1 and 3 stay empty.
		String[] save_msg = { calendar.toString(), "", title, "", uuid, String.valueOf(id) };
		intent.putExtra("PushMsg", save_msg);
		// The same id is what CancelPush hands to CancelAlarmMgr.
		GameMgr.GetIns().InitAlarmMgr(UnityPlayer.currentActivity, intent, calendar.getTimeInMillis(), id);
	}

	public void CancelPush(int id) {
		// The intent targets the same class as in SetLocalPush but carries no extras; the id is
		// passed along to select the alarm.
		Intent intent = new Intent(UnityPlayer.currentActivity, MyBroadCast.class);
		GameMgr.GetIns().CancelAlarmMgr(UnityPlayer.currentActivity, intent, id);
	}

	public String GetFCMToken() {
		// The token arrives asynchronously: on success it is sent to
		// NativeManager.SetFiregbaseToken, and on failure only a log line is written.
		FirebaseInstanceId.getInstance().getInstanceId()
				.addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
					@Override
					public void onComplete(@NonNull Task<InstanceIdResult> task) {
						if (task.isSuccessful()) {
							String token = task.getResult().getToken();
							LogEx.d("SetFiregbaseToken : " + token);
							UnityPlayer.UnitySendMessage("NativeManager", "SetFiregbaseToken", token);
						}
						else {
							LogEx.d("getInstanceId failed ");
						}
					}
				});
		// Always returns empty, so callers must wait for the SetFiregbaseToken message instead.
		return "";
	}

	public void SetIsPush(boolean isPush, String topic) {
		LogEx.d("SetIsPush, isPush : " + isPush + ", topic : " + topic);

		// Skip silently when messaging is unavailable
		FirebaseMessaging messaging;
		try {
			messaging = FirebaseMessaging.getInstance();
		} catch (Exception e) {
			return;
		}
		if (messaging == null) {
			return;
		}

		// Only this one topic changes; true subscribes it and false unsubscribes it.
		if (isPush)
			FirebaseMessaging.getInstance().subscribeToTopic(topic);
		else
			FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
	}

	public void Exit() {
		// System.exit(0) may end the process before onDestroy runs.
		this.finish();
		System.exit(0);
	}

	public String GetPhoneNumber() {
		// Returns an empty string rather than null when GameMgr has no instance.
		if (GameMgr.GetIns() == null) {
			return "";
		}
		else {
			return GameMgr.GetIns().GetPhoneNumber();
		}
	}
}
