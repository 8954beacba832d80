package app.util;

import java.util.List;

/** The minifier's name for kotlin.collections' list helpers. */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** The first element, or null for an empty list. */
    public static Object first(List<?> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }
}
