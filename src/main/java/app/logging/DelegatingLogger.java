/*
 * Forwards every logging call of the o9.b_2 interface to whatever resolveDelegate returns, so
 * callers can hold this object before a real logger exists. Once the volatile delegate is set,
 * every call goes straight to it. Before that, a logger built with nopFallback gets
 * NopLogger.INSTANCE, and one built without it gets a lazily created p9.a_2 that holds this
 * logger, its name and the shared queue. getName, equals and hashCode never touch the delegate and
 * depend only on name.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class DelegatingLogger implements o9.b_2 {
    /**
     * Identity key: equals and hashCode use only this string, so two instances with the same name
     * compare equal.
     */
    public final String name;
    /**
     * Shared by every logger from the same factory and handed on to the p9.a_2 object.
     */
    public final Queue queue;
    /**
     * Volatile so that a delegate assigned on one thread is seen by calls made on other threads;
     * null until it is assigned.
     */
    public volatile o9.b_2 delegate;
    /**
     * Null means not yet checked; otherwise it holds the cached answer of
     * supportsLocationAwareLog.
     */
    public Boolean locationAwareCache;
    public final boolean nopFallback;
    public p9.a_2 eventLogger;
    /**
     * Filled only when the log lookup succeeds; it stays null when the method is missing.
     */
    public Method logMethod;

    public DelegatingLogger(String str, LinkedBlockingQueue linkedBlockingQueue, boolean z10) {
        this.name = str;
        this.queue = linkedBlockingQueue;
        this.nopFallback = z10;
    }

    @Override // o9.b_2
    public final void a(String str, Object... objArr) {
        resolveDelegate().a(str, objArr);
    }

    @Override // o9.b_2
    public final boolean b() {
        return resolveDelegate().b();
    }

    @Override // o9.b_2
    public final boolean c() {
        return resolveDelegate().c();
    }

    @Override // o9.b_2
    public final void d(String str) {
        resolveDelegate().d(str);
    }

    @Override // o9.b_2
    public final void e(Object obj, String str) {
        resolveDelegate().e(obj, str);
    }

    public final boolean equals(Object obj) {
        // Requires the exact class, so another o9.b_2 with the same name is never equal.
        return this == obj || (obj != null && DelegatingLogger.class == obj.getClass() && this.name.equals(((DelegatingLogger) obj).name));
    }

    @Override // o9.b_2
    public final void f(String str) {
        resolveDelegate().f(str);
    }

    @Override // o9.b_2
    public final void g(Exception exc) {
        resolveDelegate().g(exc);
    }

    @Override // o9.b_2
    public final String getName() {
        return this.name;
    }

    @Override // o9.b_2
    public final boolean h() {
        return resolveDelegate().h();
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override // o9.b_2
    public final boolean i(int i) {
        return resolveDelegate().i(i);
    }

    @Override // o9.b_2
    public final void j(Object obj, String str) {
        resolveDelegate().j(obj, str);
    }

    @Override // o9.b_2
    public final void k(Object obj, Object obj2, String str) {
        resolveDelegate().k(obj, obj2, str);
    }

    @Override // o9.b_2
    public final void l(String str, Object... objArr) {
        resolveDelegate().l(str, objArr);
    }

    @Override // o9.b_2
    public final void m(Object obj, Object obj2, String str) {
        resolveDelegate().m(obj, obj2, str);
    }

    @Override // o9.b_2
    public final void n(Object obj, String str) {
        resolveDelegate().n(obj, str);
    }

    @Override // o9.b_2
    public final boolean o() {
        return resolveDelegate().o();
    }

    @Override // o9.b_2
    public final void p(String str, Exception exc) {
        resolveDelegate().p(str, exc);
    }

    @Override // o9.b_2
    public final void q(String str) {
        resolveDelegate().q(str);
    }

    @Override // o9.b_2
    public final boolean r() {
        return resolveDelegate().r();
    }

    @Override // o9.b_2
    public final void s(Object obj, Object obj2, String str) {
        resolveDelegate().s(obj, obj2, str);
    }

    @Override // o9.b_2
    public final void t(InterruptedException interruptedException) {
        resolveDelegate().t(interruptedException);
    }

    @Override // o9.b_2
    public final void u(Object... objArr) {
        resolveDelegate().u(objArr);
    }

    /**
     * Checks in a fixed order: an assigned delegate always wins, then the nop fallback, then the
     * p9.a_2 object. That object is built on first need and reused, so later calls get the same
     * instance until a delegate appears.
     */
    public final o9.b_2 resolveDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        }
        if (this.nopFallback) {
            return NopLogger.INSTANCE;
        }
        // Until a real logger is set, calls are recorded into the shared queue.
        if (this.eventLogger == null) {
            Queue queue = this.queue;
            p9.a_2 eventRecorder = new p9.a_2();
            eventRecorder.b = this;
            eventRecorder.a = this.name;
            eventRecorder.c = queue;
            this.eventLogger = eventRecorder;
        }
        return this.eventLogger;
    }

    // Caches whether the delegate offers a log(event) method.
    public final boolean supportsLocationAwareLog() {
        // Both TRUE and FALSE are stored, so the lookup runs only on the first call, against
        // whichever delegate is set then. A null delegate makes getClass throw.
        Boolean bool = this.locationAwareCache;
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            Class<?> cls = this.delegate.getClass();
            Class<?>[] clsArr = {p9.b_2.class};
            // getMethod finds only a public method, declared or inherited, that takes exactly one
            // p9.b_2 parameter.
            this.logMethod = cls.getMethod("log", clsArr);
            Boolean bool2 = Boolean.TRUE;
            this.locationAwareCache = bool2;
            return bool2.booleanValue();
        } catch (NoSuchMethodException unused) {
            Boolean bool3 = Boolean.FALSE;
            this.locationAwareCache = bool3;
            return bool3.booleanValue();
        }
    }
}
