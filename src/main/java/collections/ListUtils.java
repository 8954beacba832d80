/*
 * Forwards to Kotlin's listOf, which gives a read-only list over the given elements, and to
 * throwIndexOverflow, which always throws.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The minifier's name for kotlin.collections.CollectionsKt. */
public final class ListUtils {
    private ListUtils() {}

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
