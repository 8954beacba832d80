/*
 * Computes a value once, on the first getValue call. It uses double-checked locking on the
 * instance itself, so concurrent callers run the initializer once and all see its result.
 */
package runtime;

import java.io.Serializable;

import functions.Callback;

public final class LazyValue implements Lazy, Serializable {
    public Callback initializer;
    public volatile Object value;
    public final Object lock;

    public LazyValue(Callback callback) {
        this.initializer = callback;
        this.value = OtherViewModel.UNINITIALIZED;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object result;
        Object obj = this.value;
        OtherViewModel uninitialized = OtherViewModel.UNINITIALIZED;
        // Once initialized, the fast path reads the volatile field without locking.
        if (obj != uninitialized) {
            return obj;
        }
        synchronized (this.lock) {
            result = this.value;
            // Rechecked under the lock because another thread may have finished first.
            if (result == uninitialized) {
                Callback callback = this.initializer;
                callback.getClass();
                result = callback.invoke();
                this.value = result;
                // The initializer is dropped only after success; if invoke throws, the value stays
                // uninitialized and the next call retries.
                this.initializer = null;
            }
        }
        return result;
    }

    public final String toString() {
        // Prints without forcing initialization.
        return this.value != OtherViewModel.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
