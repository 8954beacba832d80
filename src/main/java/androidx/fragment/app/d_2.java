package androidx.fragment.app;

import com.garlelor.signal.ui.wifi.PingActivity;

import support.MutableFlag;

/**
 * The app's UI-thread runnables (an app class under a minified AndroidX name). Kind 4 shows the
 * ping output collected so far; kind 5 adds the ping's error to it.
 */
public final class d_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public d_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                PingActivity activity = (PingActivity) first;
                activity.showOutput(((MutableFlag) second).value);
                return;
            }
            default: {
                MutableFlag output = (MutableFlag) first;
                Throwable error = (Throwable) second;
                output.value = (output.value == null ? "" : output.value) + error.getMessage() + '\n';
                return;
            }
        }
    }
}
