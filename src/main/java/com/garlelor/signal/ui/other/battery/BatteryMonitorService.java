/*
 * Runs battery monitoring as a foreground service. Each start command without the stop action
 * starts the shared BatteryDataSource, sets the static running flag that BatteryActivity reads,
 * shows an ongoing low-priority notification and queues a task on a private worker thread. A start
 * intent with the stop action ends the service instead. onDestroy reverses the setup: it clears
 * the worker queue, quits the worker thread, clears the flag, stops the data source and removes
 * the notification. onCreate must run first, since it creates the notification manager and the
 * worker handler that the other methods read.
 */
package com.garlelor.signal.ui.other.battery;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.fragment.app.n_2;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garlelor.signal.R;
import com.garlelor.signal.activity.SplashActivity;

import java.lang.ref.Reference;
import java.text.DecimalFormat;

import p6.ActivityTracker;

import r7.BatteryDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryMonitorService extends Service {
    /**
     * Static, so it is shared across the process and readable by the activity without binding; it
     * is true from the first start command until onDestroy.
     */
    public static boolean running;
    public Handler workHandler;
    public NotificationManager nm;
    /**
     * Captured once in onCreate and not refreshed while the service runs.
     */
    public boolean notifyEnabled;
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##");
    /**
     * Posted to workHandler, so it runs on the worker thread, not the main thread.
     */
    public final n_2 monitorTask = new n_2(16, this);

    // Opens the battery screen directly when an activity of the app is still alive, else goes through the splash.
    public final PendingIntent createContentIntent() {
        // The tracked reference may be null, may have been cleared, or may point at an activity
        // that is finishing or destroyed; each of these cases falls back to the splash route.
        Reference topActivityRef = ActivityTracker.topActivityRef;
        Activity topActivity = null;
        if (topActivityRef != null) {
            Activity candidate = (Activity) topActivityRef.get();
            if (candidate != null && !candidate.isFinishing() && !candidate.isDestroyed()) {
                topActivity = candidate;
            }
        }
        // The splash route carries the boolean extra extra_target_battery; the direct route opens
        // BatteryActivity with no extra.
        Intent intent = topActivity == null ? new Intent(this, (Class<?>) SplashActivity.class).addFlags(268435456).putExtra("extra_target_battery", true) : new Intent(this, (Class<?>) BatteryActivity.class).addFlags(268435456);
        // Request code 0 is used on every call, so later calls address the same PendingIntent
        // slot.
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 201326592);
        return activity;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started and stopped.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Object systemService = getSystemService("notification");
        this.nm = (NotificationManager) systemService;
        this.notifyEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // The looper exists only after start(), so the worker handler is built after this call.
        HandlerThread handlerThread = new HandlerThread("BatteryMonitor-Worker");
        handlerThread.start();
        this.workHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public final void onDestroy() {
        Handler handler = this.workHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workHandler");
            throw null;
        }
        // Pending monitorTask runs are dropped before the thread is told to quit.
        handler.removeCallbacksAndMessages(null);
        Handler handler2 = this.workHandler;
        if (handler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workHandler");
            throw null;
        }
        Thread thread = handler2.getLooper().getThread();
        // The type check tolerates a looper whose thread is not a HandlerThread, in which case no
        // quit is issued.
        HandlerThread handlerThread = thread instanceof HandlerThread ? (HandlerThread) thread : null;
        if (handlerThread != null) {
            // quitSafely ends the loop after any messages that are already due have been handled.
            handlerThread.quitSafely();
        }
        running = false;
        BatteryDataSource.INSTANCE.stop();
        if (Build.VERSION.SDK_INT >= 24) {
            // The int overload of stopForeground exists only from API 24; older releases use the
            // boolean one.
            stopForeground(1);
        } else {
            stopForeground(true);
        }
        NotificationManager notificationManager = this.nm;
        if (notificationManager != null) {
            // 1001 is the same id that startForeground uses, so this removes the monitoring
            // notification.
            notificationManager.cancel(1001);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("nm");
            throw null;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A stop request returns before any setup, so it leaves the data source, the running flag
        // and the notification as they were.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "action_stop_monitor")) {
            stopSelf();
            return 2;
        }
        BatteryDataSource.INSTANCE.start(this);
        running = true;
        // Notification channels exist only from API 26, and the channel id must equal the one
        // given to the builder below.
        if (Build.VERSION.SDK_INT >= 26) {
            String string = getString(R.string.battery_monitor);
            NotificationChannel notificationChannel = new NotificationChannel("battery_monitor", string, 2);
            notificationChannel.setShowBadge(false);
            NotificationManager notificationManager = this.nm;
            if (notificationManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nm");
                throw null;
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "battery_monitor");
        builder.setContentTitle(getString(R.string.battery_monitor));
        builder.setSmallIcon(R.drawable.ic_battery_dot);
        // The content intent is rebuilt on every start, so its target reflects whether an app
        // activity is alive at that moment.
        builder.setContentIntent(createContentIntent());
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setOnlyAlertOnce(true);
        startForeground(1001, builder.build());
        Handler handler = this.workHandler;
        if (handler != null) {
            // Each start command that reaches here queues one more run of monitorTask on the
            // worker thread.
            handler.post(this.monitorTask);
            return 2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("workHandler");
        throw null;
    }
}
