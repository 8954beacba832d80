/*
 * Hands out one DelegatingLogger per name, all of them sharing this factory's event queue. A
 * logger is created on the first request for a name and the cached instance is returned after
 * that.
 */
package app.logging;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.LinkedBlockingQueue;

public final class NamedLoggerFactory implements o9.a_2 {
    public volatile boolean nopFallback;

    public final ConcurrentHashMap loggers;

    public final LinkedBlockingQueue eventQueue;

    public NamedLoggerFactory() {
        this.nopFallback = false;
        this.loggers = new ConcurrentHashMap();
        this.eventQueue = new LinkedBlockingQueue<>();
    }

    @Override // o9.a_2
    public final synchronized o9.b_2 a(String str) {
        // The method is synchronized, so the get-then-put is one step and two threads asking for
        // the same new name get one logger. Each logger copies nopFallback at creation, so later
        // changes to the flag leave existing loggers as they are.
        DelegatingLogger delegatingLogger;
        delegatingLogger = (DelegatingLogger) this.loggers.get(str);
        if (delegatingLogger == null) {
            delegatingLogger = new DelegatingLogger(str, this.eventQueue, this.nopFallback);
            this.loggers.put(str, delegatingLogger);
        }
        return delegatingLogger;
    }
}
