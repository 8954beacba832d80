package g8;

/** The minifier's name for kotlin.Unit (a = INSTANCE). */
public final class k_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private k_2() {}
}
