/*
 * Builds the logger factory for a given type: 1 yields a NamedLoggerFactory, and any other value
 * yields a DefaultLoggerFactory constructed with 5.
 */
package app.logging;

import j$.util.concurrent.ConcurrentHashMap;

import noise.DefaultLoggerFactory;

public final class LoggerFactoryProvider {

    public final int type;

    public final o9.a_2 loggerFactory;

    public LoggerFactoryProvider(int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.loggerFactory = new NamedLoggerFactory();
                new ConcurrentHashMap();
                new ThreadLocal();
                new LocationCallbacks();
                return;
            // Every value other than 1, including 0 and negative numbers, lands here.
            default:
                this.loggerFactory = new DefaultLoggerFactory(5);
                new ConcurrentHashMap();
                return;
        }
    }
}
