/*
 * Keeps a chain of one-shot WorkManager jobs going: each run of doWork schedules the next run
 * about one second later under the unique name WORK_NAME and reports success, doing nothing else.
 */
package com.belrario.crowd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public class InsightWorker extends Worker {

    public final static String WORK_NAME = "InsightWorker";
    private static final boolean DEBUG = false;
    private static final String TAG = InsightWorker.class.getSimpleName();


    public InsightWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // With DEBUG false this always runs, cancelling every job tagged WORK_NAME; REPLACE then
        // also drops any pending job under that unique name, leaving only the new request queued.
        if (!DEBUG) WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(WORK_NAME);
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(InsightWorker.class)
                        .addTag(WORK_NAME)
                        .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                .build());
        return ListenableWorker.Result.success();
    }

}
