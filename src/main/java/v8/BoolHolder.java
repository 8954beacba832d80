package v8;

/** The minifier's name for kotlin.jvm.internal.Ref.BooleanRef. */
public final class BoolHolder {
    public boolean value;
}
