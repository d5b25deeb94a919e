package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app registry: the served Firebase libraries reach their servers only
 * through the Google Play services app, which no machine here has. Holds the default app once
 * initialised.
 */
public class FirebaseApp
{
    private static FirebaseApp defaultApp;

    private FirebaseApp()
    {
    }

    public static FirebaseApp initializeApp(Context context)
    {
        if (defaultApp == null)
            defaultApp = new FirebaseApp();
        return defaultApp;
    }

    public static FirebaseApp getInstance()
    {
        if (defaultApp == null)
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return defaultApp;
    }
}
