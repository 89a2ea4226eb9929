/*
 * Tests ImsMmTelAdapter and SlicingConfigCallback against Robolectric's telephony and IMS shadows.
 * setUp resets the shadow IMS state and sets the VoWiFi and cross-SIM settings for subscription 1.
 * The adapter must report these settings only when READ_PHONE_STATE is granted and the
 * subscription is valid; otherwise it gives the fallback of -1 and false for every check. Further
 * tests check that callbacks fire until they are unregistered, and that the slicing callback
 * stores the configuration the platform sends and counts down its latch.
 */
package com.tm.runtime;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.telephony.ims.ImsMmTelManager.WIFI_MODE_WIFI_PREFERRED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.telephony.data.NetworkSlicingConfig;
import android.telephony.ims.ImsManager;
import android.telephony.ims.ImsMmTelManager;
import android.telephony.ims.RegistrationManager;
import android.telephony.ims.feature.MmTelFeature;
import android.telephony.ims.stub.ImsRegistrationImplBase;

import com.android.internal.telephony.ITelephony;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImsMmTelManager;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class TelephonyRuntimeTest {
    private static final int SUB = 1;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clearing first means every test sees only the settings set below for SUB.
        ShadowImsMmTelManager.clearExistingInstancesAndStates();
        ShadowImsMmTelManager.setVoWiFiModeSetting(SUB, WIFI_MODE_WIFI_PREFERRED);
        ShadowImsMmTelManager.setVoWiFiSettingEnabled(SUB, true);
        ShadowImsMmTelManager.setCrossSimCallingEnabled(SUB, true);
        RuntimeServices.init(app);
    }

    @Test
    public void answersFromManagerForValidSubscriptionWithAccess() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // The telephony service answers the settings it holds: video calling and VoWiFi roaming off.
        ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class, (ITelephony) Proxy.newProxyInstance(
                ITelephony.class.getClassLoader(), new Class<?>[]{ITelephony.class}, (p, m, a) -> m.getName().equals("asBinder") ? new Binder() : false));
        // Built for -1 and then switched to SUB, the adapter must read SUB's settings: the mode
        // and the VoWiFi and cross-SIM flags from setUp.
        ImsMmTelAdapter adapter = new ImsMmTelAdapter(app, -1).withSubscription(app, SUB);
        assertEquals(WIFI_MODE_WIFI_PREFERRED, adapter.getMmTelVersion());
        assertTrue(adapter.isVowifiAvailable());
        assertTrue(adapter.isCrossSimCallingAvailable());
        assertFalse(adapter.isVideoCallingAvailable()); // video calling is off, whatever cross-SIM calling is
    }

    private static void assertFallback(ImsMmTelAdapter adapter) {
        // -1 is the fallback value, and every capability check answers false.
        assertEquals(-1, adapter.getMmTelVersion());
        assertFalse(adapter.isVolteAvailable() || adapter.isVowifiAvailable() || adapter.isCrossSimCallingAvailable()
                || adapter.isUtAvailable() || adapter.isSmsAvailable() || adapter.isVideoCallingAvailable());
    }

    @Test
    public void fallsBackWithoutAccessOrForInvalidSubscription() {
        assertFallback(new ImsMmTelAdapter(app, SUB)); // READ_PHONE_STATE not granted
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        // With access granted, -1 as the subscription still gives the fallback.
        assertFallback(new ImsMmTelAdapter(app, -1));
    }

    @Test
    public void callbacksRegisterAndUnregister() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE);
        int[] calls = new int[2];
        RegistrationManager.RegistrationCallback registration = new RegistrationManager.RegistrationCallback() {
            @Override
            public void onRegistered(int tech) {
                calls[0]++;
            }
        };
        ImsMmTelManager.CapabilityCallback capability = new ImsMmTelManager.CapabilityCallback() {
            @Override
            public void onCapabilitiesStatusChanged(MmTelFeature.MmTelCapabilities caps) {
                calls[1]++;
            }
        };
        // A direct executor runs each callback inside the shadow call that fires it, so the
        // counters change at once.
        Executor direct = Runnable::run;
        ImsMmTelAdapter adapter = new ImsMmTelAdapter(app, SUB);
        // This is the shadow of the manager for SUB, used to fire registration and capability
        // changes to the callbacks the adapter registered.
        ShadowImsMmTelManager ims = Shadow.extract(((ImsManager) app.getSystemService(Context.TELEPHONY_IMS_SERVICE)).getImsMmTelManager(SUB));
        adapter.registerRegistrationCallback(direct, registration);
        adapter.registerCapabilityCallback(direct, capability);
        ims.setImsRegistered(ImsRegistrationImplBase.REGISTRATION_TECH_LTE);
        ims.setMmTelCapabilitiesAvailable(new MmTelFeature.MmTelCapabilities());
        adapter.unregisterRegistrationCallback(registration);
        adapter.unregisterCapabilityCallback(capability);
        // Firing again after unregistering must reach neither callback, so each counter stays at
        // 1.
        ims.setImsRegistered(ImsRegistrationImplBase.REGISTRATION_TECH_LTE);
        ims.setMmTelCapabilitiesAvailable(new MmTelFeature.MmTelCapabilities());
        assertArrayEquals(new int[]{1, 1}, calls);
    }

    @Test
    public void slicingCallbackStoresConfigAndCountsDown() throws Exception {
        NetworkSlicingConfig config = new NetworkSlicingConfig();
        // The platform asks the telephony service, which answers through the ResultReceiver.
        TelephonyManager.setupITelephonyForTest((ITelephony) Proxy.newProxyInstance(ITelephony.class.getClassLoader(),
                new Class<?>[]{ITelephony.class}, (proxy, method, args) -> {
                    // Every method of the proxy answers this way, sending the config under
                    // "slicing_config_handle" to the ResultReceiver passed as its first argument.
                    Bundle result = new Bundle();
                    result.putParcelable("slicing_config_handle", config);
                    ((ResultReceiver) args[0]).send(0, result);
                    return null;
                }));
        try {
            Ref.ObjectRef<NetworkSlicingConfig> stored = new Ref.ObjectRef<>();
            CountDownLatch latch = new CountDownLatch(1);
            // invoke is handed the TelephonyManager; the stored reference and the latch are how
            // the test sees the answer.
            new SlicingConfigCallback(stored, latch).invoke(app.getSystemService(TelephonyManager.class));
            // The await bounds the wait to five seconds; a true result means countDown ran.
            assertTrue(latch.await(5, TimeUnit.SECONDS));
            // assertSame needs the very object the proxy sent, not an equal copy.
            assertSame(config, stored.element);
        } finally {
            // Clearing the test override keeps the proxy from answering telephony calls in later
            // tests.
            TelephonyManager.setupITelephonyForTest(null);
        }
    }
}
