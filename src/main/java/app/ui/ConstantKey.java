/*
 * Provides a KeyProvider whose key is always the FalseSupplier singleton, so any two ConstantKey
 * instances are equal and share that singleton's hash code.
 */
package app.ui;

import app.adapter.KeyProvider;
import app.key.Key;

public final class ConstantKey implements KeyProvider {
    @Override // app.adapter.KeyProvider
    public final Key getKey() {
        return FalseSupplier.INSTANCE;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ConstantKey) {
            Key key = ((KeyProvider) obj).getKey();
            return FalseSupplier.INSTANCE.equals(key);
        }
        return false;
    }

    public final int hashCode() {
        return FalseSupplier.INSTANCE.hashCode();
    }
}
