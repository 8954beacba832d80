package a1;

import com.garlelor.signal.MainActivity;

/** Runnables merged by the minifier; kind 2 ends the main screen's "press again to exit" window. */
public final class a_2 implements Runnable {
    private final int kind;
    private final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((MainActivity) target).backPressedOnce = false;
        }
    }
}
