/*
 * One listener class serves two buttons of the web speed screen, chosen by kind when it is built;
 * any kind other than 0 opens the add dialog.
 */
package app.tasks;

import android.view.View;

import com.garlelor.signal.network.webSpeed.WebSpeedActivity;

/** The web speed screen's clicks: kind 0 its back button, kind 1 the empty view's add button. */
public final class ActivityClickListener implements View.OnClickListener {
    public final WebSpeedActivity activity;
    public final int kind;

    public ActivityClickListener(WebSpeedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // The dialog's add callback is an ActivityCallback of kind 1, which stores, lists and
        // times the entered site.
        WebSpeedDialog dialog = new WebSpeedDialog();
        dialog.onAddListener = new ActivityCallback(activity, 1);
        dialog.show(activity.getSupportFragmentManager(), "web_speed_show");
    }
}
