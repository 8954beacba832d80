package i8;

import java.util.ArrayDeque;

/** The minifier's name for kotlin.collections.ArrayDeque, of float samples, built with its initial capacity. */
public final class SampleBuffer extends ArrayDeque<Float> {
    public SampleBuffer(int capacity) {
        super(capacity);
    }
}
