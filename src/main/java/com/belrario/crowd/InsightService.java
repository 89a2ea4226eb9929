/*
 * Runs a started service whose only work happens in onCreate. If InsightCore does not report
 * itself initialized, the service stops itself; otherwise, when InsightCore's configuration
 * enables it, it posts a notification and moves into the foreground. On API 26 and up that
 * notification needs a channel, which createChannel registers under the id built in onCreate.
 * onStartCommand asks the system to restart the service after it is killed, and onBind refuses
 * binding.
 */
package com.belrario.crowd;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class InsightService extends Service {
    private static final String TAG = InsightService.class.getSimpleName();
    /**
     * Derived from the class name so the id, and the channel named after it, are the same in every
     * process; startForeground needs a nonzero id, which this value does not guarantee.
     */
    private static final int notificationId = InsightService.class.getName().hashCode();

    @Override
    public void onCreate() {
        Log.i(TAG, "Service created");
        // The return is needed because stopSelf does not end onCreate, and the code below reads
        // InsightCore's configuration.
        if (!InsightCore.isInitialized()) {
            stopSelf();
            return;
        }
        // run as a foreground service when the configuration asks for it
        if(InsightCore.getInsightConfig().isForegroundServiceEnabled() && Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            // Reached only on API 16 and up with the config flag set; the channel id is TAG
            // followed by the decimal notificationId, and the same string is passed to
            // createChannel and to the builder so they match.
            String channelName = TAG + notificationId;
            Notification.Builder notBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(channelName);
                notBuilder = new Notification.Builder(getApplicationContext(), channelName);
            } else {
                notBuilder = new Notification.Builder(getApplicationContext());
            }
            Notification notification = notBuilder.setContentTitle("insightService running")
                    .setSmallIcon(android.R.drawable.ic_dialog_alert)
                    .build();
            startForeground(notificationId, notification);
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Called only from the API 26 branch of onCreate; registering an id that already exists does
     * not add a second channel, so repeating this on each onCreate leaves one channel.
     */
    private void createChannel(String channelId) {
        NotificationChannel serviceChannel = new NotificationChannel(
                channelId,
                TAG,
                NotificationManager.IMPORTANCE_DEFAULT
        );
        serviceChannel.enableLights(false);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after its process is killed, possibly
        // with a null intent, which this method never reads.
        return START_STICKY;
    }
}
