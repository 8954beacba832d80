package lang;

/** The minifier's name for kotlin.jvm.internal.Ref.BooleanRef. */
public final class BooleanHolder {
    public boolean value;
}
