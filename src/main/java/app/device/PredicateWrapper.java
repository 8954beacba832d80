/*
 * Wraps a u8.l_2 delegate as a java.util.function.Predicate. test casts the delegate according to
 * kind and unboxes the Boolean it returns. and, negate and or come from Predicate$_CC's default
 * implementations for every kind, because each of their switches has only a default branch.
 */
package app.device;

import app.filter.FilterFunction;
import app.match.MatchFunction;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class PredicateWrapper implements Predicate {


    public final int kind;
    public final u8.l_2 delegate;

    public PredicateWrapper(final u8.l_2 delegate, final int kind){
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Predicate and(Predicate other) {
        switch (this.kind) {
            default:
                return Predicate$_CC.$default$and(this, other);
        }

    }

    @Override
    public Predicate negate() {
        switch (this.kind) {
            default:
                return Predicate$_CC.$default$negate(this);
        }

    }

    @Override
    public Predicate or(Predicate other) {
        switch (this.kind) {
            default:
                return Predicate$_CC.$default$or(this, other);
        }

    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0 to 5 need a FilterFunction delegate and any other kind a MatchFunction; a
        // delegate of the other class throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        switch (this.kind) {
            case 0:
                return (Boolean) ((FilterFunction) delegate).invoke(obj);
            case 1:
                return (Boolean) ((FilterFunction) delegate).invoke(obj);
            case 2:
                return (Boolean) ((FilterFunction) delegate).invoke(obj);
            case 3:
                return (Boolean) ((FilterFunction) delegate).invoke(obj);
            case 4:
                return (Boolean) ((FilterFunction) delegate).invoke(obj);
            case 5:
                return (Boolean) ((FilterFunction) delegate).invoke(obj);
            default:
                return (Boolean) ((MatchFunction) delegate).invoke(obj);
        }
    }

}
