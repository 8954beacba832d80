/*
 * Lazily computes a value on the first getValue call, with no locking or volatile reads, so
 * concurrent first calls may each run the initializer.
 */
package runtime;

import java.io.Serializable;

import functions.Callback;

public final class UnsafeLazy implements Lazy, Serializable {
    public Callback initializer;
    public Object value;

    @Override
    public final Object getValue() {
        if (this.value == OtherViewModel.UNINITIALIZED) {
            Callback callback = this.initializer;
            // A null initializer fails here with a NullPointerException.
            callback.getClass();
            this.value = callback.invoke();
            this.initializer = null;
        }
        return this.value;
    }

    public final String toString() {
        return this.value != OtherViewModel.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
