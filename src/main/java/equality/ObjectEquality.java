package equality;

import kotlin.jvm.internal.Intrinsics;

/** The minifier's name for kotlin.jvm.internal.Intrinsics. */
public final class ObjectEquality {
    private ObjectEquality() {}

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
