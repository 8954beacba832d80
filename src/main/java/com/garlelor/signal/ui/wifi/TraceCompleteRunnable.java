package com.garlelor.signal.ui.wifi;

import android.view.View;

import com.garlelor.signal.R;
import com.garlelor.signal.tracroute.TraceLog;

import app.splitinstall.DebugFlags;

/**
 * Ends a trace on the UI thread: the start button comes back, and the average time of the hops
 * inside private networks (inner) and on the public internet (outer) is shown with its level.
 */
public final class TraceCompleteRunnable implements Runnable {
    public final TraceRouteActivity activity;

    public TraceCompleteRunnable(TraceRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startBtn.setIcon(null);
        activity.startBtn.setText(R.string.start_trace);
        float innerSum = 0f;
        float outerSum = 0f;
        int inner = 0;
        int outer = 0;
        for (TraceLog log : activity.getHops()) {
            Float millis = TraceRouteActivity.millis(log.getTime());
            if (millis == null) {
                continue;
            }
            if (log.getViolate()) {
                innerSum += millis;
                inner++;
            } else {
                outerSum += millis;
                outer++;
            }
        }
        show(activity.innerAvgDelayTime, activity.innerDiagnosisLevelView, inner == 0 ? null : innerSum / inner);
        show(activity.outerAvgDelayTime, activity.outerDiagnosisLevelView, outer == 0 ? null : outerSum / outer);
    }

    private void show(android.widget.TextView text, com.garlelor.signal.view.DiagnosisLevelView level, Float average) {
        if (average == null) {
            text.setText(R.string.default_value);
            level.setVisibility(View.INVISIBLE);
            return;
        }
        text.setText(DebugFlags.format(average, "%.1f ms"));
        // Under 20 ms is the best level, 200 ms and more the worst.
        level.setLevel(average < 20 ? 4 : average < 50 ? 3 : average < 100 ? 2 : average < 200 ? 1 : 0);
        level.setVisibility(View.VISIBLE);
    }
}
