package com.google.firebase.messaging;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for Firebase Cloud Messaging's topic API (see FirebaseApp for why Firebase is stood in
 * for): keeps the set of subscribed topics and logs it under the tag "FirebaseMessaging" after
 * each change.
 */
public class FirebaseMessaging
{
    private static FirebaseMessaging instance;
    private final Set<String> topics = new TreeSet<>();

    /**
     * Throws IllegalStateException until FirebaseApp is initialised.
     */
    public static FirebaseMessaging getInstance()
    {
        FirebaseApp.getInstance();
        if (instance == null)
            instance = new FirebaseMessaging();
        return instance;
    }

    /**
     * Returns void here; Firebase's subscribeToTopic returns a Task.
     */
    public void subscribeToTopic(String topic)
    {
        topics.add(topic);
        Log.i("FirebaseMessaging", "topics : " + topics);
    }

    public void unsubscribeFromTopic(String topic)
    {
        topics.remove(topic);
        Log.i("FirebaseMessaging", "topics : " + topics);
    }
}
