/*
 * Sets up process-wide state when the app starts: it registers fonts in FontCache, starts three
 * third-party SDKs, and stores static references to itself and its application context for the
 * static accessors. It also keeps a list of weakly held low-memory listeners that onLowMemory
 * notifies and prunes, and lazily creates one shared five-thread executor. The static getters
 * return null until onCreate has run, so they must not be called before that.
 */
package com.pelrolin.main;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.cellrebel.sdk.workers.TrackingManager;
import com.tutelatechnologies.sdk.framework.TutelaSDKFactory;
import com.pelrolin.support.FontCache;

import io.monedata.Monedata;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class MainApplication extends Application {
    private static final String TAG_DATA_COLLECTION = "preferences_data_collection";
    private static final String CLIENT_KEY = "YOUR_CLIENT_KEY";

    private final boolean userHasConsented = true;


    public static MainApplication mInstance;
    private static Context context;
    private ArrayList<WeakReference<OnLowMemoryListener>> mLowMemoryListeners;
    private ExecutorService mExecutorService;

    public static interface OnLowMemoryListener {
        public void onLowMemoryReceived();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);

        // A VmPolicy built with no detections replaces any earlier policy, so no VM checks stay
        // active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Stored before the preference lookup at the end of onCreate, which reads it back through
        // getGlobalContext.
        context = getApplicationContext();
        // Fonts are registered under keys; tvfont and btnfont point to the same asset file.
        FontCache.getInstance().addFont("tvfont", "Helvetica.otf");
        FontCache.getInstance().addFont("etfont", "Raleway-Regular.ttf");
        FontCache.getInstance().addFont("btnfont", "Helvetica.otf");

        // Weak references let listeners be garbage-collected without unregistering; cleared
        // entries are pruned while the list is walked.
        mLowMemoryListeners = new ArrayList<WeakReference<OnLowMemoryListener>>();
        // Must be assigned before the try block below, which reads it back through getInstance().
        mInstance = this;


        Monedata.initialize(this, "YOUR_MONEDATA_APP_KEY", true);
        TrackingManager.init(this, "YOUR_CELLREBEL_CLIENT_KEY");
        // The receiver is registered before initializeWithApiKey is called, so a status broadcast
        // sent during or after that call can reach it.
        IntentFilter intentFilter = new IntentFilter("SdkDeploymentKeyBroadcast");
        TutelaSDKFactory.getTheSDK().registerReceiver(getApplicationContext(), initializationReceiver, intentFilter);
        // Initialization exceptions are caught and printed so they do not abort application
        // startup.
        try {
            Context context = MainApplication.getInstance().getApplicationContext();
            TutelaSDKFactory.getTheSDK().initializeWithApiKey("YOUR_TUTELA_API_KEY",context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean sendDataCollection = PreferenceManager.getDefaultSharedPreferences(MainApplication.getGlobalContext()).getBoolean(TAG_DATA_COLLECTION, false);
    }

    public static Context getGlobalContext() {
        return context;
    }

    public static Resources getAppResources() {
        return MainApplication.context.getResources();
    }

    /**
     * Formats the resource string with formatArgs in the same way as String.format.
     */
    public static String getAppString(int resID, Object... formatArgs) {
        return getAppResources().getString(resID, formatArgs);
    }

    public static String getAppString(int resID) {
        return getAppResources().getString(resID);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Null listeners are ignored; a listener registered twice gets two entries.
     */
    public void registerOnLowMemoryListener(OnLowMemoryListener listener) {
        if (listener != null) {
            mLowMemoryListeners.add(new WeakReference<MainApplication.OnLowMemoryListener>(listener));
        }
    }

    /**
     * Removes every entry for this listener, including duplicates, plus any cleared references. i
     * advances only when nothing is removed, because a removal shifts the next element into slot
     * i. Example: for [A, cleared, B], unregistering A removes A, then the cleared entry, both at
     * index 0, then keeps B.
     */
    public void unregisterOnLowMemoryListener(OnLowMemoryListener listener) {
        if (listener != null) {
            int i = 0;
            while (i < mLowMemoryListeners.size()) {
                final OnLowMemoryListener l = mLowMemoryListeners.get(i).get();
                if (l == null || l == listener) {
                    mLowMemoryListeners.remove(i);
                } else {
                    i++;
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Same index walk as in unregister: cleared references are removed, and live listeners are
        // notified in registration order.
        int i = 0;
        while (i < mLowMemoryListeners.size()) {
            final OnLowMemoryListener listener = mLowMemoryListeners.get(i).get();
            if (listener == null) {
                mLowMemoryListeners.remove(i);
            } else {
                listener.onLowMemoryReceived();
                i++;
            }
        }
    }

    private static final int CORE_POOL_SIZE = 5;

    /**
     * Threads are named GreenDroid thread #1, #2 and so on, from a counter shared by every thread
     * this factory creates.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "GreenDroid thread #" + mCount.getAndIncrement());
        }
    };

    /**
     * Creates the pool on the first call and returns that same instance on later calls.
     */
    public ExecutorService getExecutor() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newFixedThreadPool(CORE_POOL_SIZE, sThreadFactory);
        }
        return mExecutorService;
    }

    public static MainApplication getInstance() {
        return mInstance;
    }

    /**
     * Logs whether the SDK reported a successful start, then unregisters itself, so it handles
     * only the first status broadcast.
     */
    private final BroadcastReceiver initializationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
               // A missing extra counts as failure because the default value is false.
               if (intent.getBooleanExtra("SdkDeploymentKeyStatusExtra", false)) {
                 Log.d("TutelaAnalyticService", "Tutela SDK successfully initialized.");
               } else {
                 Log.d("TutelaAnalyticService", "Tutela SDK not successfully initialized.");
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
           TutelaSDKFactory.getTheSDK().unRegisterReceiver(getApplicationContext(), initializationReceiver);
        }
    };
}
