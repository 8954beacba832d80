/*
 * Lazily computes a value without locks. Racing threads may each run the initializer, but a
 * compare-and-set stores only the first result, and every caller returns that stored value.
 */
package runtime;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Callback;

public final class SafePublicationLazy implements Lazy, Serializable {
    // Updates the field named "b" below; the name is looked up reflectively
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafePublicationLazy.class, Object.class, "b");
    public volatile Callback initializer;
    public volatile Object b;

    @Override
    public final Object getValue() {
        Object obj = this.b;
        OtherViewModel uninitialized = OtherViewModel.UNINITIALIZED;
        if (obj != uninitialized) {
            return obj;
        }
        // A null initializer means another thread already stored the value, since the initializer
        // is cleared only after the compare-and-set.
        Callback callback = this.initializer;
        if (callback != null) {
            Object computed = callback.invoke();
            do {
                // A losing compare-and-set discards this thread's computed value; the loop retries
                // only while the field still reads uninitialized.
                if (VALUE_UPDATER.compareAndSet(this, uninitialized, computed)) {
                    this.initializer = null;
                    return computed;
                }
            } while (VALUE_UPDATER.get(this) == uninitialized);
            return this.b;
        }
        return this.b;
    }

    public final String toString() {
        return this.b != OtherViewModel.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
