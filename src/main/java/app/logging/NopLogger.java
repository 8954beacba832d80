/*
 * Logger that discards everything: every void method has an empty body, and the queries b, c, h, o
 * and r return false. getName returns "NOP", and i hands this logger and the level number to
 * androidx.activity.f.a. With no fields, the class holds no state.
 */
package app.logging;

import java.io.Serializable;

public final class NopLogger implements o9.b_2, Serializable {
    /**
     * Shared instance that DelegatingLogger returns when nopFallback is set and no delegate is
     * assigned; having no state, one instance serves every caller.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override // o9.b_2
    public final void a(String str, Object... objArr) {
    }

    @Override // o9.b_2
    public final boolean b() {
        return false;
    }

    @Override // o9.b_2
    public final boolean c() {
        return false;
    }

    @Override // o9.b_2
    public final void d(String str) {
    }

    @Override // o9.b_2
    public final void e(Object obj, String str) {
    }

    @Override // o9.b_2
    public final void f(String str) {
    }

    @Override // o9.b_2
    public final void g(Exception exc) {
    }

    @Override // o9.b_2
    public final String getName() {
        return "NOP";
    }

    @Override // o9.b_2
    public final boolean h() {
        return false;
    }

    @Override // o9.b_2
    public final boolean i(int i) {
        // Unlike the other queries, this result is not fixed here; it comes from
        // androidx.activity.f.a.
        return androidx.activity.f.a(this, i);
    }

    @Override // o9.b_2
    public final void j(Object obj, String str) {
    }

    @Override // o9.b_2
    public final void k(Object obj, Object obj2, String str) {
    }

    @Override // o9.b_2
    public final void l(String str, Object... objArr) {
    }

    @Override // o9.b_2
    public final void m(Object obj, Object obj2, String str) {
    }

    @Override // o9.b_2
    public final void n(Object obj, String str) {
    }

    @Override // o9.b_2
    public final boolean o() {
        return false;
    }

    @Override // o9.b_2
    public final void p(String str, Exception exc) {
    }

    @Override // o9.b_2
    public final void q(String str) {
    }

    @Override // o9.b_2
    public final boolean r() {
        return false;
    }

    @Override // o9.b_2
    public final void s(Object obj, Object obj2, String str) {
    }

    @Override // o9.b_2
    public final void t(InterruptedException interruptedException) {
    }

    @Override // o9.b_2
    public final void u(Object... objArr) {
    }
}
