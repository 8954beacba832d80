/*
 * Static slots: an atomic pending reference and a volatile current ServiceManager.
 */
package mdns;

import impl.ServiceManager;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SharedState {

    public static final AtomicReference pending = new AtomicReference<>();
    public static volatile ServiceManager current;
}
