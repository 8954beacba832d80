package a9;

/** The minifier's name for kotlin.ranges.IntRange: a = first, b = last, c = step, a(x) = contains. */
public final class c_2 {
    public final int a;
    public final int b;
    public final int c;

    public c_2(int first, int last) {
        this(first, last, 1);
    }

    public c_2(int first, int last, int step) {
        this.a = first;
        this.b = last;
        this.c = step;
    }

    public boolean a(int value) {
        return a <= value && value <= b;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && ((c_2) other).a == a && ((c_2) other).b == b && ((c_2) other).c == c;
    }

    @Override
    public int hashCode() {
        return (a * 31 + b) * 31 + c;
    }
}
