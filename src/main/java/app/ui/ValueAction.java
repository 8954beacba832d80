package app.ui;

import app.callback.ValueCallback;

/** A callback that ObserverWrapper's kinds 2, 3, 4 and 6 hand each observed value to. */
public interface ValueAction extends ValueCallback {
}
