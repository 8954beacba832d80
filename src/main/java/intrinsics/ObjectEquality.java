package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/** The minifier's name for kotlin.jvm.internal.Intrinsics. */
public final class ObjectEquality {
    private ObjectEquality() {}

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
