package h8;

/** The minifier's name for kotlin.Pair (a = first, b = second). */
public final class e_2 {
    public final Object a;
    public final Object b;

    public e_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
