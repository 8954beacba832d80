/*
 * Shows the ad_free_auto_exchange_success notice anchored on the given view, unless the activity
 * is already finishing or destroyed. Its action button uses ClickDispatcher kind 1, which opens
 * FreeAdActivity from that activity. Any Throwable raised while building or showing the notice is
 * caught and dropped.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garlelor.signal.MyApplication;
import com.garlelor.signal.R;

import app.notice.OtherViewModel;

public final class ShowExchangeSuccessTask implements Runnable {
    public final Activity activity;
    public final MyApplication app;
    public final boolean indefinite;
    public final View view;

    public ShowExchangeSuccessTask(Activity activity, View view, MyApplication application, boolean indefinite) {
        this.activity = activity;
        this.view = view;
        this.app = application;
        this.indefinite = indefinite;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        // Checked first, so no notice is built for an activity that is closing or gone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            // Strings come from the application context, not the activity.
            Context context = this.app;
            String string = context.getString(R.string.ad_free_auto_exchange_success);
            boolean indefinite = this.indefinite;
            try {
                // The indefinite flag only picks the duration code passed to make: -2 when true,
                // -1 otherwise.
                OtherViewModel notice = OtherViewModel.make(this.view, string, indefinite ? -2 : -1);
                notice.setAction(context.getString(R.string.action_look), new ClickDispatcher(1, activity));
                notice.show();
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
        }
    }
}
