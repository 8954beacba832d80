package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** The minifier's name for CollectionsKt's joinToString with its defaults. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** joinToString$default: a null prefix or postfix is empty, and nothing is cut. */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }
}
