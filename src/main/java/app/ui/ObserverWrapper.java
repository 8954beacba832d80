/*
 * Adapts a ValueCallback to a lifecycle Observer: onChanged passes each value to the target, and a
 * shared switch on kind decides whether the target is treated as ValueAction or ResultConsumer. It
 * also acts as a KeyProvider whose key is the target itself. Its equals and hashCode delegate to
 * the target, so a wrapper matches any Observer KeyProvider whose key equals its callback, and two
 * wrappers around one callback compare and hash alike.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.adapter.KeyProvider;
import app.bluetooth.ResultConsumer;
import app.callback.ValueCallback;
import app.key.Key;

/** Observer that forwards each value to the callback selected by {@code kind}. */
public final class ObserverWrapper implements Observer, KeyProvider {

    /**
     * kind fixes the type that target is cast to in every method. A callback of the wrong type
     * throws ClassCastException on first use. Kinds above 8 take the ResultConsumer branch. Kinds 0,
     * 1 and 7 return with their target classes.
     */
    public final int kind;
    /**
     * Returned as the key itself, so a wrapper's identity for equality and hashing is that of this
     * callback.
     */
    public final ValueCallback target;

    /**
     * Takes the callback first and kind second, the reverse of ClickDispatcher; nothing is checked
     * until a method casts.
     */
    public ObserverWrapper(ValueCallback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // app.adapter.KeyProvider
    public final Key getKey() {
        // Kinds 2, 3, 4 and 6 cast to ValueAction; 5, 8 and every other kind cast to
        // ResultConsumer. The cast object is returned as the Key, so both types must be usable as
        // Key.
        switch (this.kind) {
            case 2:
                return (ValueAction) this.target;
            case 3:
                return (ValueAction) this.target;
            case 4:
                return (ValueAction) this.target;
            case 5:
                return (ResultConsumer) this.target;
            case 6:
                return (ValueAction) this.target;
            case 8:
                return (ResultConsumer) this.target;
            default:
                return (ResultConsumer) this.target;
        }
    }

    /**
     * obj must be both an Observer and a KeyProvider; e.g. a ConstantKey is not an Observer and
     * never matches. Otherwise the target's own equals is applied to obj's key, so the result
     * depends on how ValueAction or ResultConsumer define equality.
     */
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 2:
                if (obj instanceof Observer && (obj instanceof KeyProvider)) {
                    return ((ValueAction) this.target).equals(((KeyProvider) obj).getKey());
                }
                return false;
            case 3:
                if (obj instanceof Observer && (obj instanceof KeyProvider)) {
                    return ((ValueAction) this.target).equals(((KeyProvider) obj).getKey());
                }
                return false;
            case 4:
                if (obj instanceof Observer && (obj instanceof KeyProvider)) {
                    return ((ValueAction) this.target).equals(((KeyProvider) obj).getKey());
                }
                return false;
            case 5:
                if (obj instanceof Observer && (obj instanceof KeyProvider)) {
                    return ((ResultConsumer) this.target).equals(((KeyProvider) obj).getKey());
                }
                return false;
            case 6:
                if (obj instanceof Observer && (obj instanceof KeyProvider)) {
                    return ((ValueAction) this.target).equals(((KeyProvider) obj).getKey());
                }
                return false;
            case 8:
                if (obj instanceof Observer && (obj instanceof KeyProvider)) {
                    return ((ResultConsumer) this.target).equals(((KeyProvider) obj).getKey());
                }
                return false;
            default:
                if (obj instanceof Observer && (obj instanceof KeyProvider)) {
                    return ((ResultConsumer) this.target).equals(((KeyProvider) obj).getKey());
                }
                return false;
        }
    }

    /**
     * Matches equals: the hash is the target's, so equal wrappers built around one callback give
     * the same value.
     */
    public final int hashCode() {
        switch (this.kind) {
            case 2:
                return ((ValueAction) this.target).hashCode();
            case 3:
                return ((ValueAction) this.target).hashCode();
            case 4:
                return ((ValueAction) this.target).hashCode();
            case 5:
                return ((ResultConsumer) this.target).hashCode();
            case 6:
                return ((ValueAction) this.target).hashCode();
            case 8:
                return ((ResultConsumer) this.target).hashCode();
            default:
                return ((ResultConsumer) this.target).hashCode();
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 2:
                ((ValueAction) this.target).invoke(obj);
                return;
            case 3:
                ((ValueAction) this.target).invoke(obj);
                return;
            case 4:
                ((ValueAction) this.target).invoke(obj);
                return;
            case 5:
                ((ResultConsumer) this.target).invoke(obj);
                return;
            case 6:
                ((ValueAction) this.target).invoke(obj);
                return;
            case 8:
                ((ResultConsumer) this.target).invoke(obj);
                return;
            default:
                ((ResultConsumer) this.target).invoke(obj);
                return;
        }
    }
}
