package collections;

/** The minifier's name for kotlin.collections' mapCapacity: a hash map size that holds expectedSize entries. */
public final class ViewModelFactory {
    private ViewModelFactory() {}

    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
