package app.wifi;

import com.garlelor.signal.ui.wifi.PingActivity;

import java.util.regex.Matcher;

/** Shows the ping statistics on the UI thread: kind 0 the sent/received/loss line, kind 1 the timings. */
public final class PingStatsRunnable implements Runnable {
    public final PingActivity activity;
    public final Matcher matcher;
    public final int kind;

    public PingStatsRunnable(PingActivity activity, Matcher matcher, int kind) {
        this.activity = activity;
        this.matcher = matcher;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            PingTask.updateSummary(activity, matcher);
        } else {
            PingTask.updateStats(activity, matcher);
        }
    }
}
