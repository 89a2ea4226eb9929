package com.cellrebel.sdk.workers;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the CellRebel data SDK: initialising only logs; no measurement is run.
 */
public final class TrackingManager {
    private TrackingManager() {
    }

    public static void init(Context context, String clientKey) {
        Log.i("TrackingManager", "stand-in initialised");
    }
}
