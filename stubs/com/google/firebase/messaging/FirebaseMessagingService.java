package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's messaging service (see FirebaseApp for why Firebase is stood in for):
 * an Android service whose callbacks are empty hooks; the push server's part calls them directly.
 */
public class FirebaseMessagingService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public void onNewToken(String token)
    {
    }

    public void onMessageReceived(RemoteMessage message)
    {
    }

    public void onDeletedMessages()
    {
    }

    public void onMessageSent(String messageId)
    {
    }

    public void onSendError(String messageId, Exception exception)
    {
    }
}
