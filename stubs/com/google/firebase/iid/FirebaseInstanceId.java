package com.google.firebase.iid;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * Stand-in for Firebase's instance id service (see FirebaseApp for why Firebase is stood in for):
 * the token is made once per run from random bytes and handed back as a completed task.
 */
public class FirebaseInstanceId
{
    private static FirebaseInstanceId instance;
    private final String token;

    private FirebaseInstanceId()
    {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static FirebaseInstanceId getInstance()
    {
        if (instance == null)
            instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId()
    {
        InstanceIdResult result = () -> token;
        return Tasks.forResult(result);
    }
}
