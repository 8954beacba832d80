package h8;

import java.util.List;

import kotlin.collections.ArraysKt;

/** The minifier's name for kotlin.collections.CollectionsKt.listOf(vararg). */
public final class l_2 {
    private l_2() {}

    public static <T> List<T> W(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
