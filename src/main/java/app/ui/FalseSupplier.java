/*
 * Holds a stateless Callback singleton, built once in the static initializer, whose invoke returns
 * Boolean.FALSE on every call.
 */
package app.ui;

import app.callback.Callback;

public final class FalseSupplier implements Callback {
    public static final FalseSupplier INSTANCE;

    static {
        FalseSupplier falseSupplier = new FalseSupplier();
        INSTANCE = falseSupplier;
    }

    @Override // app.callback.Callback
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
