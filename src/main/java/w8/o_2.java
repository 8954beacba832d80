package w8;

/** The minifier's name for kotlin.jvm.internal.Ref.ObjectRef (a = element). */
public final class o_2 {
    public Object a;
}
