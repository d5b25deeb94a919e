package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which only a Unity build provides: it holds the
 * activity Unity runs in and, in place of calling into C#, logs each message under the tag "Unity".
 */
public class UnityPlayer
{
    public static Activity currentActivity;

    public static void UnitySendMessage(String obj, String method, String arg)
    {
        Log.i("Unity", obj + "." + method + "(" + arg + ")");
    }
}
