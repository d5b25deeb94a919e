/*
 * Answers each connectivity broadcast by asking ConnectivityManager for the active network and
 * logging through LogEx whether it is connected. It keeps no state between broadcasts.
 */
package com.lanlatix.dfs_native;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import utility.LogEx;

/**
 * Logs whether the device is connected on each connectivity change.
 */
public class ConReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, and null counts as not
        // connected.
        boolean isConnected = info != null && info.isConnected();
        LogEx.d("ConReceiver, isConnected : " + isConnected);
    }
}
