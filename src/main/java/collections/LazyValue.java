/*
 * Wraps a java.util.ArrayDeque and copies its count into the public size field after each addLast
 * and removeFirst; size() returns that field.
 */
package collections;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.Iterator;

/** The minifier's name for kotlin.collections.ArrayDeque, with its size as a field. */
public final class LazyValue extends AbstractCollection<Object> {
    private final ArrayDeque<Object> items = new ArrayDeque<>();
    public int size;

    public void addLast(Object item) {
        items.addLast(item);
        size = items.size();
    }

    public Object removeFirst() {
        // On an empty deque this throws NoSuchElementException before size is touched.
        Object first = items.removeFirst();
        size = items.size();
        return first;
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return size;
    }
}
