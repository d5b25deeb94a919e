/*
 * Debug logging under the "DDG" tag; the public isDebug flag gates both levels, so setting it
 * false silences every call.
 */
package utility;

import android.util.Log;

public class LogEx
{
    public static boolean isDebug = true;
    public static final String LOG_TAG = "DDG";
    public static final String LOG_TAG_GROUP = "DDG_Group";

    public static void d(String msg)
    {
        if(isDebug)
            Log.d(LOG_TAG, msg);
    }
    public static void e(String msg)
    {
        if(isDebug)
            Log.e(LOG_TAG,msg);
    }
}
