package com.google.firebase.iid;

/**
 * Stand-in for Firebase's instance id result (see FirebaseApp for why Firebase is stood in for).
 */
public interface InstanceIdResult
{
    String getToken();
}
