package com.belrario.crowd;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * Entry point of the library: the caller sets it up once with its configuration, which starts
 * InsightService and the InsightWorker chain.
 */
public final class InsightCore {
    /**
     * Volatile, so a thread that reads a non-null value also sees the stored config; null until
     * init runs, which is what isInitialized tests.
     */
    private static volatile InsightConfig insightConfig;

    private InsightCore() {
    }

    /**
     * The config must not be null: it is read right after being stored.
     */
    public static void init(Context context, InsightConfig config) {
        // The application context outlives the caller's, so neither the service nor WorkManager
        // holds on to an activity.
        Context appContext = context.getApplicationContext();
        // Kept before the service starts, since its onCreate reads it.
        insightConfig = config;
        Intent intent = new Intent(appContext, InsightService.class);
        // startForegroundService exists only from API 26 (O); below that, or when the option is
        // off, a plain start is used.
        if (config.isForegroundServiceEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(intent);
        } else {
            appContext.startService(intent);
        }
        // REPLACE under the unique name means a second init cancels the pending chain and starts
        // one anew rather than queuing two.
        WorkManager.getInstance(appContext).enqueueUniqueWork(InsightWorker.WORK_NAME, ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(InsightWorker.class).addTag(InsightWorker.WORK_NAME).build());
    }

    public static boolean isInitialized() {
        return insightConfig != null;
    }

    public static InsightConfig getInsightConfig() {
        return insightConfig;
    }
}
