package io.monedata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Monedata data SDK: initialising only logs; no data is collected or sent.
 */
public final class Monedata {
    private Monedata() {
    }

    public static void initialize(Context context, String appKey, boolean consent) {
        Log.i("Monedata", "stand-in initialised, consent " + consent);
    }
}
