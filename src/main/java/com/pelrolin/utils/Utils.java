package com.pelrolin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * App-wide helpers: stored settings, screen analytics and duration text.
 */
public class Utils {
    /** Request code of the location permission request. */
    public static final int RC_LOCATION = 123;

    private final SharedPreferences preferences;

    private Utils(Context context) {
        // The application context, so the preferences hold no Activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Reads the settings of the given context's application, so no stale context is held.
     */
    public static Utils getInstance(Context context) {
        // Each call makes a new Utils; all of them read the same default preferences.
        return new Utils(context);
    }

    /**
     * No analytics service is here: the screen name is logged.
     */
    public void Analytics(String screenName) {
        LogUtils.i("screen " + screenName);
    }

    /**
     * A stored setting, or null when it was never set.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" when there are hours; 83000 gives "01:23".
     */
    public static String convertDuration(long milliseconds) {
        // Integer division drops the part below a second: 83999 gives "01:23" and 3723000 gives
        // "1:02:03".
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        // Below an hour the minutes keep two digits. Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
