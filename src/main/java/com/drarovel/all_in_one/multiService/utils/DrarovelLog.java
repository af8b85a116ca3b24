/*
 * Forwards messages to android.util.Log at info, debug or error level.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.util.Log;

/**
 * The app's log calls, under the caller's tag.
 */
public class DrarovelLog {

    public static void logI(String tag, String message) {
        // "" + message turns null into the text "null".
        Log.i(tag, "" + message);
    }

    public static void logD(String tag, String message) {
        Log.d(tag, "" + message);
    }

    public static void logE(String tag, String message) {
        Log.e(tag, "" + message);
    }
}
