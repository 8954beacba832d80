package app.bluetooth;

import androidx.lifecycle.Observer;

import app.callback.ValueCallback;

/** Hands each non-null value to the callback; a null value is skipped. The kind is the minifier's leftover. */
public final class NotNullObserver implements Observer<Object> {
    public final ValueCallback callback;
    public final int kind;

    public NotNullObserver(ValueCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (value != null) {
            callback.invoke(value);
        }
    }
}
