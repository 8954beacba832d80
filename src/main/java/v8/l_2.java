package v8;

/** The minifier's name for kotlin.jvm.internal.Ref.BooleanRef (a = element). */
public final class l_2 {
    public boolean a;
}
