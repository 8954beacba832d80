/*
 * Static forms of Predicate's and, negate and or, each returning a new lambda that calls the given
 * predicates again on every test.
 */
package j$.util.function;

import java.util.function.Predicate;

/** The desugaring library's default methods of java.util.function.Predicate. */
public final class Predicate$_CC {
    private Predicate$_CC() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate $default$and(Predicate self, Predicate other) {
        // Short-circuits, so other is not tested when self is false.
        return t -> self.test(t) && other.test(t);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate $default$negate(Predicate self) {
        return t -> !self.test(t);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate $default$or(Predicate self, Predicate other) {
        // Short-circuits, so other runs only when self is false.
        return t -> self.test(t) || other.test(t);
    }
}
