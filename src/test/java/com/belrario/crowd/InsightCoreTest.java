/*
 * Robolectric tests of InsightCore.init and InsightService. A config flag decides whether the
 * started service runs in the foreground with a notification. A service created without init stops
 * itself. The InsightWorker unique work holds exactly one pending worker after each of three runs.
 * setUp clears the static config and installs a test WorkManager before every test, so work that
 * init enqueues runs inline.
 */
package com.belrario.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class InsightCoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The config is static and the app has no call to clear it.
        Field config = InsightCore.class.getDeclaredField("insightConfig");
        config.setAccessible(true);
        config.set(null, null);
        // SynchronousExecutor runs enqueued work on the calling thread, so a worker with no delay
        // has finished before init returns. This has to be in place before init first reaches
        // WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    /** Creates the service InsightCore.init started. */
    private ShadowService startedService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InsightService.class.getName(), started.getComponent().getClassName());
        // Only onCreate is driven here, not onStartCommand, so the assertions describe the service
        // right after creation.
        return shadowOf(Robolectric.buildService(InsightService.class, started).create().get());
    }

    @Test
    public void foregroundOnRunsServiceWithNotification() {
        InsightCore.init(app, new InsightConfig(true));
        ShadowService service = startedService();
        assertNotNull(service.getLastForegroundNotification());
        // The channel's id is fixed, so a new process reuses the channel and its user settings.
        assertEquals("InsightService" + "com.belrario.crowd.InsightService".hashCode(),
                service.getLastForegroundNotification().getChannelId());
        assertFalse(service.isForegroundStopped());
        assertFalse(service.isStoppedBySelf());
    }

    @Test
    public void foregroundOffRunsServiceWithout() {
        InsightCore.init(app, new InsightConfig(false));
        ShadowService service = startedService();
        assertNull(service.getLastForegroundNotification());
        assertFalse(service.isStoppedBySelf());
    }

    @Test
    public void serviceStopsItselfBeforeSetUp() {
        // Built directly with no intent, after setUp cleared the config, so the service finds no
        // config.
        ShadowService service = shadowOf(Robolectric.buildService(InsightService.class).create().get());
        assertTrue(service.isStoppedBySelf());
        assertNull(service.getLastForegroundNotification());
    }

    @Test
    public void eachWorkerRunLeavesOnePendingWorker() throws Exception {
        InsightCore.init(app, new InsightConfig(false)); // the first worker runs at once
        UUID last = null;
        for (int run = 0; run < 3; run++) {
            List<UUID> pending = new ArrayList<>();
            // Unique work also lists finished entries, so only unfinished ones count as pending.
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(InsightWorker.WORK_NAME).get()) {
                if (!info.getState().isFinished()) pending.add(info.getId());
            }
            assertEquals(1, pending.size());
            // Java reads the old last before the assignment runs. Each round therefore checks that
            // the pending worker differs from the one released in the previous round; the first
            // round compares against null.
            assertNotEquals(last, last = pending.get(0));
            // Marking the delay met lets the synchronous executor run that worker now; its run
            // must leave the next pending worker for the following round.
            WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(last);
        }
    }
}
