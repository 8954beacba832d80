package support;

/** The minifier's name for kotlin.jvm.internal.Ref.ObjectRef of a String. */
public final class MutableFlag {
    public String value;
}
