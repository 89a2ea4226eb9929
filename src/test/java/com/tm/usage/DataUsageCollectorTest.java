/*
 * Tests, under Robolectric, how DataUsageCollector turns the platform's network stats into usage
 * records. setUp installs a NetworkStatsManager whose service and session are dynamic proxies, so
 * every query reads the same fixed three-bucket summary. The session proxy counts close calls, and
 * the service proxy throws SecurityException while refuse is set, so tests can check both that
 * stats are released and what happens when access is denied. The collector keeps a static
 * accessDenied flag, so setUp clears it before each test and one test's refusal cannot carry into
 * the next.
 */
package com.tm.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;

import com.tm.message.Message;
import com.tm.runtime.RuntimeServices;
import com.tm.usage.DataUsageCollector.NetworkUsageRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataUsageCollectorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataUsageCollector collector = new DataUsageCollector();
    /**
     * Read by the service proxy on every call, so a test can switch refusal on and off partway
     * through.
     */
    private boolean refuse;
    /**
     * Counts close calls on the shared session across all queries of one test.
     */
    private int closed;

    /**
     * The proxy implements only the given interface and sends every call to the handler, so a
     * handler answering null for a method with a primitive return type would throw
     * NullPointerException.
     */
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /**
     * Serialises the record through its own write method, so assertions compare its written form.
     */
    private static String text(NetworkUsageRecord record) {
        Message message = new Message();
        record.write(message);
        return message.toString();
    }

    @Before
    public void setUp() throws Exception {
        // The field is static, so it is set with a null target, and it must be reset by
        // reflection.
        Field denied = DataUsageCollector.class.getDeclaredField("accessDenied"); // remembered process-wide
        denied.setAccessible(true);
        denied.set(null, false);
        // The platform's summary of three buckets, as the stats service would give it.
        NetworkStats summary = new NetworkStats(0, 3)
                .insertEntry("wlan0", 10, NetworkStats.SET_DEFAULT, NetworkStats.TAG_NONE, NetworkStats.METERED_NO,
                        NetworkStats.ROAMING_YES, NetworkStats.DEFAULT_NETWORK_YES, 100, 1, 40, 1, 0)
                .insertEntry("wlan0", 20, NetworkStats.SET_DEFAULT, NetworkStats.TAG_NONE, 7, 1, 5, 1, 0)
                .insertEntry("wlan0", 10, NetworkStats.SET_FOREGROUND, NetworkStats.TAG_NONE, 50, 1, 20, 1, 0);
        // Answers close by counting it, getRelevantUids with an empty array, getSummaryForAllUid
        // with the summary, and anything else with null.
        INetworkStatsSession session = proxy(INetworkStatsSession.class, (p, m, a) -> {
            if (m.getName().equals("close")) closed++;
            if (m.getName().equals("getRelevantUids")) return new int[0]; // the detail queries' uids
            return m.getName().equals("getSummaryForAllUid") ? summary : null;
        });
        INetworkStatsService service = proxy(INetworkStatsService.class, (p, m, a) -> {
            if (refuse) throw new SecurityException("no usage access"); // as without PACKAGE_USAGE_STATS
            return session;
        });
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService(Context.NETWORK_STATS_SERVICE, new NetworkStatsManager(app, service));
        RuntimeServices.init(app);
    }

    @Test
    public void bucketsBecomeRecordsMergedByUidAndWritten() {
        // Times are in milliseconds: 1000 and 61000 become 00:00:01 and 00:01:01, and the first
        // record is uid 10's default bucket with rx 100 and tx 40.
        List<NetworkUsageRecord> records = collector.readUsageBuckets(1000, 61000);
        assertEquals(3, records.size());
        assertEquals("rx=100;tx=40;startTs=1970-01-01T00:00:01Z;endTs=1970-01-01T00:01:01Z;roaming=2;state=1;synthetic=true",
                text(records.get(0)));
        // Uid 10's two buckets sum to rx 100+50=150 and tx 40+20=60, while uid 20 stays on its
        // own, giving 2 records; the test expects roaming and state to become -1 in that merge.
        List<NetworkUsageRecord> merged = collector.queryDeviceUsageRecords(1000, 61000);
        assertEquals(2, merged.size());
        assertEquals("rx=150;tx=60;startTs=1970-01-01T00:00:01Z;endTs=1970-01-01T00:01:01Z;roaming=-1;state=-1;synthetic=true",
                text(merged.get(0)));
        assertEquals(10, merged.get(0).getUid());
        // A merge is synthetic when any of its records is.
        NetworkUsageRecord real = new NetworkUsageRecord(30, 0, 1, 1, 1, 0, 0, false);
        NetworkUsageRecord synthetic = new NetworkUsageRecord(30, 0, 1, 2, 2, 0, 0, true);
        assertFalse(DataUsageCollector.mergeByUid(Arrays.asList(real, real)).get(0).isSynthetic());
        assertTrue(DataUsageCollector.mergeByUid(Arrays.asList(real, synthetic)).get(0).isSynthetic());
    }

    @Test
    public void detailQueriesCloseTheirStats() {
        // Each detail query must close the stats it opened, so two queries give exactly two
        // closes.
        collector.queryDeviceUsage(1000, 61000);
        collector.queryUsageForSubscriber(1000, 61000, "sub");
        assertEquals(2, closed);
    }

    @Test
    public void refusalGivesEmptyListsAndIsRemembered() {
        refuse = true;
        assertTrue(collector.queryDeviceUsageRecords(1000, 61000).isEmpty());
        // Clearing refuse does not help: the collector remembers the first denial, so the next
        // read is still empty without asking the service.
        refuse = false;
        assertTrue(collector.readUsageBuckets(1000, 61000).isEmpty());
    }
}
