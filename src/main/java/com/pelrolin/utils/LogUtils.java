package com.pelrolin.utils;

import android.util.Log;

/**
 * Log helper with the app's tag.
 */
public class LogUtils {
    /**
     * Every message goes out under this one tag, at info level.
     */
    private static final String TAG = "Pelrolin";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
