package app.wifi;

import com.garlelor.signal.ui.wifi.PingActivity;

import java.util.regex.Matcher;

/**
 * Shows the ping statistics found without named groups (below API 26): "received/sent", the loss,
 * and the average and deviation from the min/avg/max/mdev line, "--" where it is missing.
 */
public final class LegacyPingStatsRunnable implements Runnable {
    public final PingActivity activity;
    public final String received;
    public final String sent;
    public final String loss;
    public final Matcher statsMatcher;

    public LegacyPingStatsRunnable(PingActivity activity, String received, String sent, String loss, Matcher statsMatcher) {
        this.activity = activity;
        this.received = received;
        this.sent = sent;
        this.loss = loss;
        this.statsMatcher = statsMatcher;
    }

    @Override
    public final void run() {
        activity.sendNum.setText(received + "/" + sent);
        activity.lossPerm.setText(loss);
        boolean found = statsMatcher.find();
        activity.avaText.setText(found ? statsMatcher.group(2) + "ms" : "--");
        activity.mdevNum.setText(found ? statsMatcher.group(4) + "ms" : "--");
    }
}
