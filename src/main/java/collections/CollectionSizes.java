package collections;

import java.util.Collection;

/** The minifier's name for kotlin.collections' collectionSizeOrDefault. */
public final class CollectionSizes {
    private CollectionSizes() {}

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
